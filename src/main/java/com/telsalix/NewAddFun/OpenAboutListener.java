/*
 * Click listener that forwards every click to the FunMo activity's openAbout method.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class OpenAboutListener implements View.OnClickListener {

	final jakeAdd_FunMoActivity activity;
	
	OpenAboutListener (jakeAdd_FunMoActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View v) {
		activity.openAbout();
		
	}

}
