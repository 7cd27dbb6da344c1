/*
 * Keeps the settings activity passed in and forwards every click on its view to openVideoFlip.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class OpenVideoFlipListener implements View.OnClickListener {
	OpenVideoFlipListener(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openVideoFlip();
	}
	
	final jakeadd_AdvanSettingActivity activity;
	
}
