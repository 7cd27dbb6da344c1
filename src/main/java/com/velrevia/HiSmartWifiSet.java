/*
 * Native bridge to the HiSmartWifiSet library, which a static block loads the first time the class
 * is used.
 */
package com.velrevia;

import android.util.Log;

public class HiSmartWifiSet {
	
	static {
		Log.d("tag", "install  libHiSmartWifiSet.so");
		System.loadLibrary("HiSmartWifiSet");
		 
	}
	
	/*
	 * SSID 路由器名称
	 * pwd     密码
	 */
	public static native int HiStartSmartConnection(String SSID, String pwd,byte maxTime);
	
	/**
	 * Stops the smart connection and returns the native int result.
	 */
	public static native int  HiStopSmartConnection();
}
