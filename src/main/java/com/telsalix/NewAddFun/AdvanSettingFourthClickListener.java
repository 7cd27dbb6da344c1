package com.telsalix.NewAddFun;

import android.view.View;

class AdvanSettingFourthClickListener implements View.OnClickListener {
	AdvanSettingFourthClickListener(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openMotionSettings();
	}
	
	final jakeadd_AdvanSettingActivity activity;
}
