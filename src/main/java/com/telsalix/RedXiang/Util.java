/*
 * Static helpers that ask ConnectivityManager whether Wi-Fi or mobile data is connected, and
 * Environment whether external storage is mounted.
 */
package com.telsalix.RedXiang;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

public class Util {

	public static boolean checkNetworkActive(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean bIsActive = false;
		if (cm != null) {
			NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// The result is true only when the Wi-Fi NetworkInfo reports connected; mobile data is
			// not considered here.
			if (ni.isConnected() == true) {
				bIsActive = ni.isConnected();
			}
		} else {
			bIsActive = false;
		}
		return bIsActive;
	}

	public static boolean checkNetworkActiveMOB(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The starting value is always overwritten: the Wi-Fi state decides first, and a connected
		// mobile link then forces true.
		boolean bIsActive = true;
		if (cm != null) {
			NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			bIsActive = (NetworkInfo.State.CONNECTED == ni.getState());
			// null on a device without a mobile radio
			NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mobile != null && mobile.isConnected()) {
				bIsActive = true;
			}
		} else {
			bIsActive = false;
		}
		return bIsActive;
	}
	
	
	/**
	 * Only MEDIA_MOUNTED counts, so other states such as MEDIA_MOUNTED_READ_ONLY or removed
	 * storage return false.
	 */
	public static boolean isSDCardValid() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

}
