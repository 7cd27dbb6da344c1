/*
 * Dialog button listener for the advanced-settings activity whose click handler is empty; it
 * stores the activity but never uses it.
 */
package com.telsalix.NewAddFun;

import android.content.DialogInterface;

class AdvanSettingCancelListener implements android.content.DialogInterface.OnClickListener {

	final jakeadd_AdvanSettingActivity activity;
	
	AdvanSettingCancelListener(jakeadd_AdvanSettingActivity activity) 
	{
		this.activity			= activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	}

}
