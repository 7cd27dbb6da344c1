/*
 * Feedback screen: the submit button calls submitFeedback, which saves a FeedbackRecord through
 * Bmob. FeedbackSaveListener then shows a toast on failure, or on success an alert whose ok button
 * finishes the screen with RESULT_OK.
 */
package com.telsalix.NewAddFun;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

public class jakeAdd_FeedbackActivity extends Activity{
	
	private Button submitButton;
	private EditText contentEdit;
	private EditText contactEdit;
	/**
	 * Shared with FeedbackSaveListener, which attaches it to the success alert's ok button.
	 */
	DialogInterface.OnClickListener dialogListener = new FeedbackDialogListener(this);
	
	final void submitFeedback(){
		FeedbackRecord record = new FeedbackRecord();
		record.setContent(contentEdit.getText().toString());
		record.setContact(contactEdit.getText().toString());
		// The outcome is reported through FeedbackSaveListener's onSuccess or onFailure callbacks,
		// not returned here.
		record.save(this, new FeedbackSaveListener(this));
	}

    
	  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_jakeadd_activity_feedback);
        submitButton = (Button)findViewById(R.id.new_jakeadd_feedback_submit_btn);
        contentEdit = (EditText)findViewById(R.id.new_jakeadd_feedback_content_edit);
        contactEdit = (EditText)findViewById(R.id.new_jakeadd_feedback_contact_edit);
        
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
    }
}
