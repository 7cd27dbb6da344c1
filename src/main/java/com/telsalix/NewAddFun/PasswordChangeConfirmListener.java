/*
 * Validates a device password change typed into three text fields and, when every check passes,
 * sends a set-password request to the camera. The checks run in order and stop at the first
 * failure, each showing its own short toast. On success it shows the activity's progress dialog
 * and stores the new password and an in-progress flag in static fields of
 * jakeadd_AdvanSettingActivity.
 */
package com.telsalix.NewAddFun;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tutk.IOTC.AVIOCTRLDEFs;

class PasswordChangeConfirmListener implements View.OnClickListener {
	
	final jakeadd_AdvanSettingActivity activity;
	
	private final EditText currentPasswordEdit;
	private final EditText newPasswordEdit;
	private final EditText confirmPasswordEdit;
	
	PasswordChangeConfirmListener(jakeadd_AdvanSettingActivity activity, EditText currentPWEdit, EditText newPWEdit, EditText confirmPWEdit) 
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
		
		// Any empty field fails first, before the current password is compared at all.
		if ((current.length() == 0) || (newPassword.length() == 0) || (confirmPW.length() == 0)) {
			Toast.makeText(activity, activity.getText(R.string.new_jakeadd_rpwd_empty).toString(), Toast.LENGTH_SHORT).show();
		}
		else if (current.equalsIgnoreCase(activity.deviceInfo.View_Password) == false) {
			// Reached when the typed current password differs from deviceInfo.View_Password; the
			// comparison ignores case, so abc matches ABC.
			Toast.makeText(activity, activity.getText(R.string.new_jakeadd_cpwd).toString(), Toast.LENGTH_SHORT).show();
		}
		else if (newPassword.equals(confirmPW) == false) {
			// Reached when the new and confirmation entries differ; this comparison is
			// case-sensitive, unlike the current-password check.
			Toast.makeText(activity, activity.getText(R.string.new_jakeadd_npwd).toString(), Toast.LENGTH_SHORT).show();
		}
		else {
			activity.progressDialog.setMessage(activity.getText(R.string.new_jakeadd_jakeadd_advansetting_password_notice));
			activity.progressDialog.show();
			
			// With no camera the request is skipped, yet the static fields below are still set.
			if (activity.camera != null) {
				// 818: set password request
				activity.camera.sendIOCtrl(0, 818, AVIOCTRLDEFs.SMsgAVIoctrlSetPasswdReq.parseContent(current, newPassword));
			}
			
			// These are static, so every instance of the activity shares the values.
			jakeadd_AdvanSettingActivity.cachedString			= newPassword;
			jakeadd_AdvanSettingActivity.inProgress				= true;
		}
	}
}
