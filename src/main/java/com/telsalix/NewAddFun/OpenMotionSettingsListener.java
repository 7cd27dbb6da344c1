/*
 * Keeps the settings activity passed in and, on every click of its view, calls openMotionSettings.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class OpenMotionSettingsListener implements View.OnClickListener {
	OpenMotionSettingsListener(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openMotionSettings();
	}
	
	final jakeadd_AdvanSettingActivity activity;
}
