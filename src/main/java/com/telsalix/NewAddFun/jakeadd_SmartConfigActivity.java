/*
 * Collects the password for the phone's current Wi-Fi network. When Util.checkNetworkActive is
 * false, onCreate shows an alert; otherwise it shows the current SSID. loadWifiInfo then derives a
 * broadcast address, the SSID, and an auth mode text and code from the scan results. handler,
 * pollTask and timeoutTask are built with the activity, and this class itself never posts them. A
 * RESULT_OK for request code 5 is passed on as this screen's own result.
 */
package com.telsalix.NewAddFun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telsalix.RedXiang.R;
import com.telsalix.RedXiang.Util;

import java.util.List;

public class jakeadd_SmartConfigActivity extends Activity {

	private Button connectButton;
	private TextView helpView;
	private String ssid;
	private String ipAddress;
	EditText passwordInput;
	TextView ssidText;
	Context context;
	private WifiManager wifiManager;
	String authMode;
	/**
	 * Set only by loadWifiInfo, from 0 (open) to 14. It stays 0, with authMode null, when Wi-Fi is
	 * off or no scan result matches the SSID.
	 */
	byte authCode;

	/**
	 * Set true only in onCreate, when the network check passes.
	 */
	boolean wifiConnected = false;

	Handler handler = new Handler();
	Runnable pollTask = new PollRunnable(this);

	Runnable timeoutTask = new TimeoutRunnable(this);

	/**
	 * Reads the broadcast address and SSID of the current network and derives
	 * the authentication mode from the matching scan result.
	 */
	private void loadWifiInfo() {
		this.wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);

		if (this.wifiManager.isWifiEnabled()) {
			WifiInfo localWifiInfo = this.wifiManager.getConnectionInfo();
			int addr = localWifiInfo.getIpAddress();

			this.ipAddress = (addr & 0xFF) + "." + (addr >> 8 & 0xFF) + "."
					+ (addr >> 16 & 0xFF) + "." + 255;
			this.ssid = localWifiInfo.getSSID();
			int length = this.ssid.length();
			// getSSID wraps names it can decode in double quotes, so only a surrounding pair is
			// stripped here.
			if ((this.ssid.startsWith("\"")) && (this.ssid.endsWith("\""))) {
				this.ssid = this.ssid.substring(1, length - 1);
			}

			List localList = this.wifiManager.getScanResults();
			int size = localList.size();
			// Each scan result whose SSID matches is tested, and the first WEP, PSK or EAP match
			// ends the loop. The OPEN fallback does not break, so a later result with the same
			// SSID can still replace it.
			for (int i = 0;; i++) {
				if (i >= size) {
					break;
				}
				ScanResult localScanResult = (ScanResult) localList.get(i);
				if (!localScanResult.SSID.equals(this.ssid)) {
					continue;
				}

				boolean isWpaPsk = localScanResult.capabilities
						.contains("WPA-PSK");
				boolean isWpa2Psk = localScanResult.capabilities
						.contains("WPA2-PSK");

				boolean isWpaEap = localScanResult.capabilities
						.contains("WPA-EAP");
				boolean isWpa2Eap = localScanResult.capabilities
						.contains("WPA2-EAP");

				boolean isTkip = localScanResult.capabilities.contains("TKIP");
				boolean isCcmp = localScanResult.capabilities.contains("CCMP");
				boolean isWep = localScanResult.capabilities.contains("WEP");

				// The order matters: WEP is checked first, then PSK combinations from widest to
				// narrowest, then EAP. For example, "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" has both
				// PSK types and CCMP but no TKIP, so it gives code 12.
				if (isWep) {
					this.authMode = "OPEN-WEP";
					this.authCode = 1;
					break;
				}

				if (isWpaPsk && isWpa2Psk && isCcmp && isTkip) {
					this.authMode = "WPA-PSK WPA2-PSK TKIP AES";
					this.authCode = 14;
					break;
				}

				if (isWpaPsk && isWpa2Psk && isTkip) {
					this.authMode = "WPA-PSK WPA2-PSK TKIP";
					this.authCode = 13;
					break;
				}

				if (isWpaPsk && isWpa2Psk && isCcmp) {
					this.authMode = "WPA-PSK WPA2-PSK AES";
					this.authCode = 12;
					break;
				}

				// Codes 11 and 10 share the same authMode text, as do 8 and 7, so only authCode
				// tells those pairs apart.
				if (isWpa2Psk && isCcmp && isTkip) {
					this.authMode = "WPA2-PSK TKIP";
					this.authCode = 11;
					break;
				}

				if (isWpa2Psk && isTkip) {
					this.authMode = "WPA2-PSK TKIP";
					this.authCode = 10;
					break;
				}

				if (isWpa2Psk && isCcmp) {
					this.authMode = "WPA2-PSK AES";
					this.authCode = 9;
					break;
				}

				if (isWpaPsk && isCcmp && isTkip) {
					this.authMode = "WPA-PSK TKIP";
					this.authCode = 8;
					break;
				}

				if (isWpaPsk && isTkip) {
					this.authMode = "WPA-PSK TKIP";
					this.authCode = 7;
					break;
				}

				if (isWpaPsk && isCcmp) {
					this.authMode = "WPA-PSK AES";
					this.authCode = 6;
					break;
				}

				if (isWpaEap && isWpa2Eap) {
					this.authMode = "WPA-EAP WPA2-EAP";
					this.authCode = 5;
					break;
				}

				if (isWpa2Eap) {
					this.authMode = "WPA2-EAP";
					this.authCode = 4;
					break;
				}

				if (isWpaEap) {
					this.authMode = "WPA-EAP";
					this.authCode = 3;
					break;
				}

				this.authMode = "OPEN";
				this.authCode = 0;
			}

			Log.d("camera", "Auth Mode  = " + this.authMode);
		}

	}

	/**
	 * Any exception while building or showing the dialog is printed and swallowed. The positive
	 * button's listener gets this activity and the given context.
	 */
	public void showAlert(Context context, String title, String message) {
		try {
			new AlertDialog.Builder(context)
					.setTitle(title)
					.setMessage(message)
					.setPositiveButton(
							context.getText(2131099901),
							new OpenWifiSettingsListener(this, context))
					.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Forwards the extras of a successful request 5 as this activity's result and closes it,
		// so data must be non-null. Other results leave the screen open.
		case 5:
			if (resultCode == RESULT_OK) {
				Intent localIntent = new Intent();
				localIntent.putExtras(data.getExtras());
				setResult(RESULT_OK, localIntent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(2130903080);

		context = this;

		this.ssidText = ((TextView) findViewById(R.id.text_status));

		this.passwordInput = ((EditText) findViewById(R.id.input_password));
		this.connectButton = ((Button) findViewById(R.id.btn_connect));

		this.helpView = ((TextView) findViewById(R.id.helpView));

		// Without an active network the SSID label stays unset and wifiConnected stays false, but
		// loadWifiInfo still runs.
		if (!Util.checkNetworkActive(this.context)) {
			showAlert(context, getString(2131099888),
					getString(2131099766));
		} else {
			// Removes every quote character, unlike loadWifiInfo, which strips only a surrounding
			// pair.
			String curSSID = ((WifiManager) getSystemService(WIFI_SERVICE))
					.getConnectionInfo().getSSID().replace("\"", "");
			this.ssidText.setText(curSSID);
			this.wifiConnected = true;
		}

		loadWifiInfo();

		this.connectButton.setOnClickListener(new SmartConfigStartListener(this));
		this.helpView.setOnClickListener(new OpenSmartRestListener(this));
	}
}
