/*
 * Submit-button listener that forwards each click to the feedback activity's submitFeedback, which
 * builds and saves the record.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {

	final jakeAdd_FeedbackActivity activity;
	
	FeedbackSubmitListener (jakeAdd_FeedbackActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View v) {
		activity.submitFeedback();
	}

}
