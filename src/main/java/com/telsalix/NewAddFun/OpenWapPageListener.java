/*
 * Forwards each click to openWebsite with index 2, after the home page's 0.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class OpenWapPageListener implements View.OnClickListener {
	OpenWapPageListener(jakeAdd_FunMoActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openWebsite(2);
	}
	final jakeAdd_FunMoActivity activity;
}
