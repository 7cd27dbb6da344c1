/*
 * Saves a new viewing password typed on the password screen. An empty entry is rejected with an
 * alert, and text equal to the stored password does nothing. Otherwise the shared DeviceInfo and
 * its database row are updated. The camera is then unregistered, stopped on channel 0,
 * disconnected, reconnected and restarted with the new credentials, and the screen closes.
 */
package com.telsalix.RedXiang;

import android.view.View;
import android.widget.Toast;

class ViewPwdClickListener implements View.OnClickListener
{
	final jakeadd_Dvsviewpwdactivity activity;
	
	ViewPwdClickListener(jakeadd_Dvsviewpwdactivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) 
	{
		String newpwd = activity.mTextViewPwdInfo.getText().toString();

		if (newpwd.length() == 0)
		{
			MainActivity.showAlert(activity, activity.getText(R.string.wrongtitle), activity.getText(R.string.pwdnullmsg), activity.getText(R.string.ok));
			return;
		}
		
		// Unchanged text skips everything below, leaving the screen open with no message.
		if(!activity.mDevice.View_Password.equals(newpwd)){
		
			activity.mDevice.View_Password = newpwd;

			DatabaseManager databaseManager = new DatabaseManager(activity);
			// Two fields are written as empty strings; the others come from the in-memory device,
			// which already holds the new password.
			databaseManager.updateDeviceInfoByDBID(activity.mDevice.DBID, activity.mDevice.UID, activity.mDevice.NickName, "", "", activity.mDevice.View_Account, activity.mDevice.View_Password, activity.mDevice.EventNotification, activity.mDevice.ChannelIndex);

			// reconnect so the camera session uses the new password
			activity.mCamera.unregisterIOTCListener(activity);
			activity.mCamera.stop(0);
			activity.mCamera.disconnect();
			
			activity.mCamera.connect(activity.mDevice.UID);
			
			activity.mCamera.start(0, activity.mDevice.View_Account, newpwd);
			
			activity.finish();
	               Toast.makeText(activity, activity.getText(R.string.tips_set_tppwd_success).toString(), Toast.LENGTH_SHORT).show();

		}

	}

}
