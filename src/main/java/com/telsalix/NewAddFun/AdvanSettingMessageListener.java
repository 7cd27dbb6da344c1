/*
 * Dialog button listener that, when clicked, shows a tip over the advanced-settings activity with
 * the Wi-Fi reboot text, passing false straight through to TipUtil.show.
 */
package com.telsalix.NewAddFun;

import android.content.DialogInterface;

import support.ui.tip.TipUtil;

class AdvanSettingMessageListener implements android.content.DialogInterface.OnClickListener{

	final jakeadd_AdvanSettingActivity activity;
	
	AdvanSettingMessageListener(jakeadd_AdvanSettingActivity activity) 
	{
		this.activity			= activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		TipUtil.show(activity, activity.getString(R.string.new_jakeadd_jakeadd_advansetting_wifi_reboot_text), false);
	}

}
