package com.telsalix.NewAddFun;

import com.velrevia.HiSmartWifiSet;

import s.a.a.g_2;

/**
 * Posted 50 s after the smart connection starts: stops sending the Wi-Fi credentials and closes
 * the waiting message.
 */
class TimeoutRunnable implements Runnable {

	final jakeadd_SmartConfigActivity activity;
	
	TimeoutRunnable(jakeadd_SmartConfigActivity activity){
		this.activity		= activity;
	}
	
	public void run() 
	{
		HiSmartWifiSet.HiStopSmartConnection();
		g_2.a();
	}

}
