/*
 * Callback for saving a FeedbackRecord: failure shows the server message in a long toast, while
 * success opens an alert confirming the feedback was sent.
 */
package com.telsalix.NewAddFun;

import android.app.AlertDialog;
import android.widget.Toast;

import cn.bmob.v3.listener.SaveListener;

class FeedbackSaveListener extends SaveListener{

	final jakeAdd_FeedbackActivity activity;
	
	FeedbackSaveListener (jakeAdd_FeedbackActivity activity){
		this.activity=activity;
	}
	@Override
	public void onFailure(int code, String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSuccess() {
		AlertDialog.Builder builder=new AlertDialog.Builder(activity);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setTitle(activity.getText(R.string.new_jakeadd_tip_info));
		builder.setMessage(activity.getText(R.string.new_jakeadd_feedback_success));
		// Pressing ok runs the activity's FeedbackDialogListener, which returns RESULT_OK and
		// finishes the screen.
		builder.setPositiveButton("ok", activity.dialogListener);
		builder.show();
	}

}
