/*
 * Dialog button handler that dismisses the dialog first and then asks the activity to quit.
 */
package com.telsalix.RedXiang;

import android.content.DialogInterface;

class QuitDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	QuitDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface d, int arg1) {
		d.dismiss();
		activity.quit();
	}
}
