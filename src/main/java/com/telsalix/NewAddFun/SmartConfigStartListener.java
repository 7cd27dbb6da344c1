/*
 * Starts the smart-connection flow from the smart-config screen. A click hides the keyboard,
 * checks that the phone is on Wi-Fi, and validates the password and SSID fields. It then asks for
 * confirmation in a dialog whose buttons are StartSmartConnectionListener and
 * CancelSmartConnectionListener, both holding this listener to reach the activity.
 */
package com.telsalix.NewAddFun;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class SmartConfigStartListener implements View.OnClickListener {
	
	final jakeadd_SmartConfigActivity activity;
	
	SmartConfigStartListener (jakeadd_SmartConfigActivity activity){
		this.activity		= activity;
		
	}

	public void onClick(View v) 
	{
		// close keyboard
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Done before any check, so the keyboard closes even when validation fails.
		imm.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 0);
		
		// Without Wi-Fi, no fields are checked and an error alert is shown instead.
		if (activity.wifiConnected == true) 
		{
			// validate password length
			int numPassword = activity.passwordInput.getText().length();
			int numSSID 	= activity.ssidText.getText().length();
			
			// Passwords of 1 to 7 characters fail here, and an empty one fails in the next branch
			// with the same message, so at least 8 are needed; for example, an 8-character
			// password with an empty SSID reaches the SSID check.
			if ((numPassword > 0) && (numPassword < 8)) {
				Toast.makeText(activity.context, activity.getString(R.string.new_jakeadd_jakeadd_smartconnection_alert_password), Toast.LENGTH_SHORT).show();
			}
			else if (numPassword == 0) {
				Toast.makeText(activity.context, activity.getString(R.string.new_jakeadd_jakeadd_smartconnection_alert_password), Toast.LENGTH_SHORT).show();
			}
			else if (numSSID == 0) {
				Toast.makeText(activity.context, activity.getString(R.string.new_jakeadd_jakeadd_smartconnection_alert_welcome), Toast.LENGTH_SHORT).show();
			}
			else {
				AlertDialog.Builder bld = new AlertDialog.Builder(activity.context);
				bld.setTitle(activity.getString(R.string.new_jakeadd_alert));
				bld.setMessage(activity.getString(R.string.new_jakeadd_jakeadd_smartconnection_alert_message));
				bld.setPositiveButton(activity.getString(R.string.new_jakeadd_confirm), new StartSmartConnectionListener(this));
				bld.setNegativeButton(activity.getString(R.string.new_jakeadd_cancel), new CancelSmartConnectionListener(this));
				// Nothing is sent until the user confirms in this dialog.
				AlertDialog dlg = bld.create();
				dlg.show();
				
			}
		}
		else 
		{
			activity.showAlert(activity.context, activity.getString(R.string.new_jakeadd_jakeadd_smartconnection_alert_warning), activity.getString(R.string.new_jakeadd_error));
		}
	}
}
