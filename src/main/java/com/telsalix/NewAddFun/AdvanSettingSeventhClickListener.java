package com.telsalix.NewAddFun;

import android.view.View;

class AdvanSettingSeventhClickListener implements View.OnClickListener {
	AdvanSettingSeventhClickListener(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openEmail();
	}
	final jakeadd_AdvanSettingActivity activity;
}
