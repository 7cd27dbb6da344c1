/*
 * Keeps the settings activity passed in and forwards every click on its view to openEnvMode.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class OpenEnvModeListener implements View.OnClickListener {
	OpenEnvModeListener(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openEnvMode();
	}
	final jakeadd_AdvanSettingActivity activity;
}
