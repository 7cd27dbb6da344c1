package com.telsalix.NewAddFun;

import android.view.View;

class AdvanSettingSecondClickListener implements View.OnClickListener {
	AdvanSettingSecondClickListener(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openPasswordChange();
	}
	
	final jakeadd_AdvanSettingActivity activity;
}
