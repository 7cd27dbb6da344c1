/*
 * Dialog button handler whose only action is to dismiss the dialog it belongs to.
 */
package com.telsalix.RedXiang;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	DismissDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface d, int arg1) {
		d.dismiss();
	}
}
