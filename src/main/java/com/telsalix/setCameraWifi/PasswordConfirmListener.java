package com.telsalix.setCameraWifi;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telsalix.RedXiang.R;

/**
 * Checks the home Wi-Fi password (8 characters at least, as WPA asks) and hands the SSID and
 * password to ConfigAP_Activity, whose answer comes back as request 0.
 */
class PasswordConfirmListener implements View.OnClickListener {
	final InputPwd_Activity activity;
	
	PasswordConfirmListener(InputPwd_Activity act){
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		if (!activity.wifiConnected) {
			activity.showAlert(activity.context, activity.getString(R.string.wifi_disconnect), activity.getString(R.string.wifi_disconnect_tips));
			return;
		}
		
		String pwd = activity.pwdEdit.getText().toString();
		if (pwd.length() < 8) {
			Toast.makeText(activity.context, activity.getString(R.string.pwd_err), Toast.LENGTH_SHORT).show();
			return;
		}
		
		Intent intent = new Intent(activity, ConfigAP_Activity.class);
		intent.putExtra("wf_ssid", activity.ssidText.getText().toString());
		intent.putExtra("wf_pwd", pwd);
		activity.startActivityForResult(intent, 0);
	}
}
