package com.telsalix.NewAddFun;

import android.view.View;

/**
 * Shows the Wi-Fi settings dialog through the activity.
 */
class ShowWifiDialogListener implements View.OnClickListener {

	final jakeadd_AdvanSettingActivity activity;
	
	ShowWifiDialogListener(jakeadd_AdvanSettingActivity activity){
		this.activity			= activity;
	}
	
	public void onClick(View v) {
		activity.openWifiSettings();
	}

}
