/*
 * View click listener that dismisses the AlertDialog handed to its constructor; the stored
 * activity reference is not read by the click.
 */
package com.telsalix.NewAddFun;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	
	final jakeadd_AdvanSettingActivity activity;
	
	private final AlertDialog dialog;
	
	DialogDismissListener(jakeadd_AdvanSettingActivity activity, AlertDialog dlg) 
	{
		this.activity			= activity;
		this.dialog				= dlg;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
