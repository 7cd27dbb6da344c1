package com.telsalix.NewAddFun;

import com.velrevia.HiSmartWifiSet;

import support.ui.tip.TipUtil;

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
		TipUtil.close();
	}

}
