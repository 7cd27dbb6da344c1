/*
 * Dialog button listener that sends the user to a system settings screen and then finishes the
 * smart-config activity.
 */
package com.telsalix.NewAddFun;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

class OpenWifiSettingsListener implements android.content.DialogInterface.OnClickListener {

	final jakeadd_SmartConfigActivity activity;
	
	private final Context context;
	
	OpenWifiSettingsListener (jakeadd_SmartConfigActivity activity, Context context){
		this.activity		= activity;
		this.context		= context;
	}
	
	public void onClick(DialogInterface dialog, int which) 
	{
		// API levels above 10 open the general settings screen and levels 10 and below open the
		// wireless settings screen; for example, SDK_INT 11 takes the first branch.
		if (Build.VERSION.SDK_INT > 10) {
			context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
		}
		else {
			context.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
		}
		activity.finish();
	}

}
