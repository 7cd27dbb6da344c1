package com.telsalix.setCameraWifi;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Scans for and joins Wi-Fi networks through the system WifiManager.
 */
public class WifiAdmin {
	private WifiManager wifiManager;
	
	public WifiAdmin(Context context) {
		wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
	}
	
	public void scan() {
		wifiManager.startScan();
	}
	
	public List<ScanResult> getScanResults() {
		return wifiManager.getScanResults();
	}
	
	/**
	 * SSID of the network the phone is on, as WifiInfo gives it (in quotes).
	 */
	public String getConnectedSsid() {
		return wifiManager.getConnectionInfo().getSSID();
	}
	
	/**
	 * Joins ssid; the phone leaves its current network. The result comes later as a connectivity
	 * broadcast.
	 */
	public boolean connect(String ssid, String password, WifiCipherType type) {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
		
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		if (type == WifiCipherType.WIFICIPHER_NOPASS) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		
		// an older entry for the same SSID would keep its old settings
		List<WifiConfiguration> configured = wifiManager.getConfiguredNetworks();
		if (configured != null) {
			for (WifiConfiguration old : configured) {
				if (config.SSID.equals(old.SSID)) {
					wifiManager.removeNetwork(old.networkId);
				}
			}
		}
		
		int netId = wifiManager.addNetwork(config);
		return wifiManager.enableNetwork(netId, true);
	}
}
