/*
 * Dialog button handler that opens a system settings screen through the context it was given.
 */
package com.telsalix.setCameraWifi;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

class WifiSettingsDialogListener implements DialogInterface.OnClickListener {
	final InputPwd_Activity activity;
	private final Context context;
	
	WifiSettingsDialogListener(InputPwd_Activity act, Context context){
		activity = act;
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface d, int which) {
		// API levels above 10 open the main settings screen, and level 10 and below open the
		// wireless settings screen.
		if (Build.VERSION.SDK_INT > 10) {
			context.startActivity(new Intent(Settings.ACTION_SETTINGS));
		} else {
			context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
	}
}
