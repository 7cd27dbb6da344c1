/*
 * Dialog button handler with an empty body, for buttons whose click needs no action from the app.
 */
package com.telsalix.RedXiang;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	NoOpDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface d, int arg1) {
	}
}
