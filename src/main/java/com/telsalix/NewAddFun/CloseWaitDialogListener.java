/*
 * Button listener that closes the activity's passwordDialog on click, the same action
 * CancelWaitDialogListener performs.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class CloseWaitDialogListener implements View.OnClickListener {

	final jakeadd_AdvanSettingActivity activity;
	
	CloseWaitDialogListener(jakeadd_AdvanSettingActivity activity) 
	{
		this.activity			= activity;
	}
	
	public void onClick(View v) 
	{
		activity.passwordDialog.dismiss();
	}

}
