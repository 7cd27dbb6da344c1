/*
 * Keeps the settings activity passed in and, on every click of its view, calls openPasswordChange.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class OpenPasswordChangeListener implements View.OnClickListener {
	OpenPasswordChangeListener(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openPasswordChange();
	}
	
	final jakeadd_AdvanSettingActivity activity;
}
