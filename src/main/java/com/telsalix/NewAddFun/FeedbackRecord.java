/*
 * Bmob cloud object holding one feedback entry's contact and content text, filled through the
 * setters before saving.
 */
package com.telsalix.NewAddFun;

import cn.bmob.v3.BmobObject;

public class FeedbackRecord extends BmobObject {
    private String contact;
    private String content;
    
	public void setContent(String txt) {
	  this.content=txt;
	}
	
    public void setContact(String txt) {
	  this.contact=txt;
	}

}
