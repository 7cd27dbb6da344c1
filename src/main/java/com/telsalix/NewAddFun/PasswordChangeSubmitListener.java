/*
 * Checks a password change from current, new and confirm fields and, if all pass, asks the camera
 * to set the new password. Failures are reported one at a time by toast in a fixed order: empty
 * field, wrong current password, then mismatched confirmation. Success shows the progress dialog
 * and writes the new password and the in-progress flag into static fields of
 * jakeadd_AdvanSettingActivity.
 */
package com.telsalix.NewAddFun;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tutk.IOTC.AVIOCTRLDEFs;

class PasswordChangeSubmitListener implements View.OnClickListener {
	
	final jakeadd_AdvanSettingActivity activity;
	
	private final EditText currentPasswordEdit;
	private final EditText newPasswordEdit;
	private final EditText confirmPasswordEdit;
	
	PasswordChangeSubmitListener(jakeadd_AdvanSettingActivity activity, EditText currentPWEdit, EditText newPWEdit, EditText confirmPWEdit) 
	{
		this.activity				= activity;
		this.currentPasswordEdit	= currentPWEdit;
		this.newPasswordEdit		= newPWEdit;
		this.confirmPasswordEdit	= confirmPWEdit;
	}

	public void onClick(View v) 
	{
		String current		= currentPasswordEdit.getText().toString();
		String newPassword	= newPasswordEdit.getText().toString();
		String confirmPW	= confirmPasswordEdit.getText().toString();
		
		// An empty entry in any of the three fields stops here before any comparison.
		if ((current.length() == 0) || (newPassword.length() == 0) || (confirmPW.length() == 0)) {
			Toast.makeText(activity, activity.getText(R.string.new_jakeadd_rpwd_empty).toString(), Toast.LENGTH_SHORT).show();
		}
		else if (current.equalsIgnoreCase(activity.deviceInfo.View_Password) == false) {
			// Shown when the current password does not equal deviceInfo.View_Password under a
			// case-insensitive comparison, so Secret and SECRET count as equal.
			Toast.makeText(activity, activity.getText(R.string.new_jakeadd_cpwd).toString(), Toast.LENGTH_SHORT).show();
		}
		else if (newPassword.equals(confirmPW) == false) {
			// Shown when new and confirmation differ; here case matters, so Pass1 and pass1 do not
			// match.
			Toast.makeText(activity, activity.getText(R.string.new_jakeadd_npwd).toString(), Toast.LENGTH_SHORT).show();
		}
		else {
			activity.progressDialog.setMessage(activity.getText(R.string.new_jakeadd_jakeadd_advansetting_password_notice));
			activity.progressDialog.show();
			
			// A missing camera only skips the request; the progress dialog and static state are
			// still updated.
			if (activity.camera != null) {
				// 818: set password request
				activity.camera.sendIOCtrl(0, 818, AVIOCTRLDEFs.SMsgAVIoctrlSetPasswdReq.parseContent(current, newPassword));
			}
			
			// Static fields, shared by every instance of the activity rather than held per screen.
			jakeadd_AdvanSettingActivity.cachedString	= newPassword;
			jakeadd_AdvanSettingActivity.inProgress		= true;
		}
	}
}
