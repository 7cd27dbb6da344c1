/*
 * Submit handler for the Wi-Fi settings dialog: it takes the access point chosen in the spinner
 * from the static wifiApList, checks the password, and sends a set-Wi-Fi request to the camera. It
 * then closes the dialog and shows the reboot progress message.
 */
package com.telsalix.NewAddFun;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.tutk.IOTC.AVIOCTRLDEFs;

class WifiSettingsSubmitListener implements View.OnClickListener {

	final jakeadd_AdvanSettingActivity activity;
	
	private final EditText		passwordInput;
	private final Spinner		apSpinner;
	private final AlertDialog 	dialog;
	
	WifiSettingsSubmitListener(jakeadd_AdvanSettingActivity activity, EditText passwordInput, Spinner apSpinner, AlertDialog dlg) 
	{
		this.activity		= activity;
		this.passwordInput	= passwordInput;
		this.apSpinner		= apSpinner;
		this.dialog			= dlg;
	}
	
	public void onClick(View v) 
	{
		String pwd = passwordInput.getText().toString();
		// The spinner position indexes wifiApList directly, so both must list access points in the
		// same order.
		AVIOCTRLDEFs.SWifiAp ap = (AVIOCTRLDEFs.SWifiAp)jakeadd_AdvanSettingActivity.wifiApList.get(apSpinner.getSelectedItemPosition());
		// An empty password is rejected unless the selected AP has no encryption (enctype 0x01).
		if (pwd.length() == 0 && ap.enctype != 0x01) {
			Toast.makeText(activity, activity.getText(R.string.new_jakeadd_rpwd_empty).toString(), Toast.LENGTH_SHORT).show();
		}
		else {
			// Without a camera no request is sent, but the dialog still closes and the progress
			// message still appears.
			if (activity.camera != null && ap != null) {
				// 834: set Wi-Fi request
				activity.camera.sendIOCtrl(0, 834, AVIOCTRLDEFs.SMsgAVIoctrlSetWifiReq.parseContent(ap.ssid, pwd.getBytes(), ap.mode, ap.enctype));
			}
			dialog.dismiss();
			activity.progressDialog.setMessage(activity.getText(R.string.new_jakeadd_jakeadd_advansetting_wifi_reboot_text));
			activity.progressDialog.show();
		}
	}

}
