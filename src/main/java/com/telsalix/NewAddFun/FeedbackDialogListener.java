/*
 * Dialog button listener that ends the feedback screen: it prints a trace line, sets RESULT_OK
 * with an empty Intent, then finishes the activity.
 */
package com.telsalix.NewAddFun;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class FeedbackDialogListener implements android.content.DialogInterface.OnClickListener {

   final jakeAdd_FeedbackActivity activity;
	
	FeedbackDialogListener (jakeAdd_FeedbackActivity activity){
		this.activity=activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	     System.out.println("onDialogClickListener");
	     Intent intent = new Intent();
	     // The result is set before finish() so the caller receives RESULT_OK.
	     activity.setResult(Activity.RESULT_OK, intent);
	     activity.finish();
	  }

}
