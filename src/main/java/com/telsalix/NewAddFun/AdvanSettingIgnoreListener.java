/*
 * Dialog button listener bound to the advanced-settings activity whose click handler is empty, so
 * choosing this button triggers no extra action.
 */
package com.telsalix.NewAddFun;

import android.content.DialogInterface;

class AdvanSettingIgnoreListener implements android.content.DialogInterface.OnClickListener{

	final jakeadd_AdvanSettingActivity activity;
	
	AdvanSettingIgnoreListener(jakeadd_AdvanSettingActivity activity) 
	{
		this.activity			= activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
