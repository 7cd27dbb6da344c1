/*
 * Dialog button handler that opens system settings from the supplied context: on API levels above
 * 10 the general settings screen, on older ones the wireless settings.
 */
package com.telsalix.RedXiang;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

class SettingsDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final Context context;

	SettingsDialogListener(MainActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public void onClick(DialogInterface d, int arg1) {
		if (Build.VERSION.SDK_INT > 10) {
			context.startActivity(new Intent(Settings.ACTION_SETTINGS));						
		} else {
			context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));						
		}
	}
}
