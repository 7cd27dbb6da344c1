/*
 * Click listener that asks the advanced-settings activity to open its device-info view through
 * openDeviceInfo.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class OpenDeviceInfoListener implements View.OnClickListener {

	final jakeadd_AdvanSettingActivity activity;
	
	OpenDeviceInfoListener(jakeadd_AdvanSettingActivity activity){
		this.activity			= activity;
	}
	
	public void onClick(View v) {
		activity.openDeviceInfo();
	}

}
