/*
 * Forwards each click to openWebsite with index 1, between the home page's 0 and 2.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class OpenForumListener implements View.OnClickListener {
	OpenForumListener(jakeAdd_FunMoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openWebsite(1);
	}
	
	final jakeAdd_FunMoActivity activity;
	
	
}
