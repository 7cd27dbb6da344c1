package com.telsalix.NewAddFun;

import android.view.View;

class AdvanSettingFirstClickListener implements View.OnClickListener {
	AdvanSettingFirstClickListener(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openVideoFlip();
	}
	
	final jakeadd_AdvanSettingActivity activity;
	
}
