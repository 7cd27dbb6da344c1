/*
 * Forwards each click to openWebsite with index 0; other listeners pass 1 and 2.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class OpenHomePageListener implements View.OnClickListener {
	OpenHomePageListener(jakeAdd_FunMoActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openWebsite(0);
	}

	final jakeAdd_FunMoActivity activity;

}
