/*
 * Spinner listener that shows the encryption type and signal strength of the access point picked
 * in the advanced-settings Wi-Fi dialog, reading the AP from the activity's static wifiApList.
 */
package com.telsalix.NewAddFun;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tutk.IOTC.AVIOCTRLDEFs;

class WifiApSelectListener implements AdapterView.OnItemSelectedListener {

	final jakeadd_AdvanSettingActivity activity;
	
	private final TextView encryptionText;
	private final TextView signalText;
	
	WifiApSelectListener(jakeadd_AdvanSettingActivity activity, TextView encryptionText, TextView signalText) 
	{
		this.activity			= activity;
		this.encryptionText		= encryptionText;
		this.signalText			= signalText;
	}
	
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
	{
		// The spinner position indexes the static wifiApList, so the spinner must list APs in the
		// same order as that list.
		AVIOCTRLDEFs.SWifiAp ap = (AVIOCTRLDEFs.SWifiAp)jakeadd_AdvanSettingActivity.wifiApList.get(position);
		String str 	= "";
		
		// enctype codes map to labels as follows: 0 Invalid, 1 None, 2 WEP, 3 WPA TKIP, 4 WPA AES,
		// 5 WPA2 TKIP, 6 WPA2 AES; any other value shows Unknown.
		if (ap.enctype == 0x00) {
			str = "Invalid";
		}
		else if (ap.enctype == 0x01) {
			str = "None";
		}
		else if (ap.enctype == 0x02) {
			str = "WEP";
		}
		else if (ap.enctype == 0x06) {
			str = "WPA2 AES";
		}
		else if (ap.enctype == 0x05) {
			str = "WPA2 TKIP";
		}
		else if (ap.enctype == 0x04) {
			str = "WPA AES";
		}
		else if (ap.enctype == 0x03) {
			str = "WPA TKIP";
		}
		else {
			str = "Unknown";
		}
		
		encryptionText.setText(str);
		// Signal is shown as a percentage, so a value of 72 becomes 72 %.
		signalText.setText(ap.signal + " %");
	}

	/**
	 * When nothing is selected, the previous texts stay in place.
	 */
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}
}
