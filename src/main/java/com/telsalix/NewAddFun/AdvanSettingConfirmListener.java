/*
 * Dialog button listener that, on any button click, asks the advanced-settings activity to show
 * its password dialog.
 */
package com.telsalix.NewAddFun;

import android.content.DialogInterface;

class AdvanSettingConfirmListener implements android.content.DialogInterface.OnClickListener {

	final jakeadd_AdvanSettingActivity activity;
	
	AdvanSettingConfirmListener(jakeadd_AdvanSettingActivity activity) 
	{
		this.activity			= activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.showPasswordDialog();
	}

}
