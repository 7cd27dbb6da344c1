package com.telsalix.NewAddFun;

import android.view.View;

class AdvanSettingSixthClickListener implements View.OnClickListener {
	AdvanSettingSixthClickListener(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.showDeleteConfirm();
	}
	
	final jakeadd_AdvanSettingActivity activity;
	
}
