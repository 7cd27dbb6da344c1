/*
 * Keeps the settings activity passed in and forwards every click on its view to openRecordMode.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class OpenRecordModeListener implements View.OnClickListener {
	OpenRecordModeListener(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openRecordMode();
	}
	
	final jakeadd_AdvanSettingActivity activity;
}
