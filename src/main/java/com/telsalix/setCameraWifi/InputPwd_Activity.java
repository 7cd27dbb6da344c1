/*
 * Reads the SSID of the phone's current WiFi network and takes its password. With no active
 * network it shows a dialog whose button is handled by WifiSettingsDialogListener, and the SSID
 * stays blank. The confirm button goes to PasswordConfirmListener and the help text to
 * ResetClickListener. A RESULT_OK coming back on request code 0 is passed straight up to this
 * screen's caller.
 */
package com.telsalix.setCameraWifi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telsalix.RedXiang.R;
import com.telsalix.RedXiang.Util;

public class InputPwd_Activity extends Activity {
	TextView ssidText;
	EditText pwdEdit;
	private Button confirmButton;
	private TextView helpText;
    Context context;
    /**
     * Set to true only on the path in onCreate that reads the SSID.
     */
    boolean wifiConnected = false;
    
    public void showAlert(Context context, String tmpTitle, String tmpMessage) {
    	// Any exception from building or showing the dialog is printed and swallowed, so onCreate
    	// goes on to wire the buttons.
    	try {
        	AlertDialog dialog = new AlertDialog.Builder(context)
        			.setTitle(tmpTitle)
        			.setMessage(tmpMessage)
        			.setPositiveButton(context.getText(R.string.open), new WifiSettingsDialogListener(this, context)).create();
            dialog.show();
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only request code 0 with RESULT_OK is relayed; data must be non-null on that path, and
    	// its extras are copied over as they are.
    	if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
    		Intent intent = new Intent();
    		intent.putExtras(data.getExtras());
            setResult(Activity.RESULT_OK, intent);
    		this.finish();
    	}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
		setContentView(R.layout.activity_input_pwd);
		
        this.context = this;
		this.ssidText = this.findViewById(R.id.wifi_ssid_text);
		this.pwdEdit = this.findViewById(R.id.wifi_pwd_edit);
		this.confirmButton = this.findViewById(R.id.wifi_pwd_confirm_button);
		this.helpText = this.findViewById(R.id.wifi_pwd_help_text);
		
		if (!Util.checkNetworkActive(context)) {
			showAlert(context, getString(R.string.wifi_disconnect),  getString(R.string.wifi_disconnect_tips));
    	} else {
    		WifiManager wifiManager = (WifiManager)this.getSystemService(Context.WIFI_SERVICE);
        	WifiInfo wifiInfo = wifiManager.getConnectionInfo(); 
        	// WifiInfo.getSSID wraps a UTF-8 name in double quotes, so a reported "Home" with its
        	// quotes is shown as Home.
        	String ssid = wifiInfo.getSSID().replace("\"", "");
        	Log.e("admintester", ssid + wifiInfo.getSSID());
        	this.ssidText.setText(ssid);
        	wifiConnected = true;
    	}
		
		this.confirmButton.setOnClickListener(new PasswordConfirmListener(this));
		this.helpText.setOnClickListener(new ResetClickListener(this));
    }
}
