/*
 * View click listener that dismisses the advanced-settings activity's passwordDialog, which must
 * already exist when a click arrives.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class CancelWaitDialogListener implements View.OnClickListener {

	final jakeadd_AdvanSettingActivity activity;
	
	CancelWaitDialogListener(jakeadd_AdvanSettingActivity activity) 
	{
		this.activity			= activity;
	}
	
	public void onClick(View v) 
	{
		activity.passwordDialog.dismiss();
	}

}
