/*
 * Confirm-button listener that starts the native smart connection with the SSID and password typed
 * on the smart-config screen, shows a notice tip, and schedules two delayed tasks on the
 * activity's handler.
 */
package com.telsalix.NewAddFun;

import android.content.DialogInterface;
import android.util.Log;

import com.velrevia.HiSmartWifiSet;

import support.ui.tip.TipUtil;

class StartSmartConnectionListener implements android.content.DialogInterface.OnClickListener {

	final SmartConfigStartListener owner;
	
	StartSmartConnectionListener(SmartConfigStartListener owner){
		this.owner		= owner;
	}
	
	public void onClick(DialogInterface dialog, int which) 
	{
		// start smart connection
		String pwd = owner.activity.passwordInput.getText().toString();
		String ssid = owner.activity.ssidText.getText().toString();
		Log.e(owner.activity.getString(R.string.new_jakeadd_alert),"Start Connection ssid:"+ssid+" mode:"+owner.activity.authMode);
		// authCode fills the native method's maxTime byte parameter.
		HiSmartWifiSet.HiStartSmartConnection(ssid, pwd, owner.activity.authCode);
		
		TipUtil.show(owner.activity.context, owner.activity.getString(R.string.new_jakeadd_jakeadd_smartconfig_notice), false);
		// timeoutTask fires after 50 seconds, which is 8 seconds before pollTask at 58 seconds.
		owner.activity.handler.postDelayed(owner.activity.pollTask, 58 * 1000);
		owner.activity.handler.postDelayed(owner.activity.timeoutTask, 50 * 1000);
	}

}
