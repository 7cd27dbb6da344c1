package com.telsalix.NewAddFun;

import android.view.View;

/**
 * Opens the Wi-Fi settings screen through the activity.
 */
class AdvanSettingActionListener implements View.OnClickListener {

	final jakeadd_AdvanSettingActivity activity;
	
	AdvanSettingActionListener(jakeadd_AdvanSettingActivity activity){
		this.activity			= activity;
	}
	
	public void onClick(View v) {
		activity.openWifiSettings();
	}

}
