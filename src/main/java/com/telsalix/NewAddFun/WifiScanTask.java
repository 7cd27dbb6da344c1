/*
 * TimerTask that, each time it runs, asks the camera to list nearby Wi-Fi access points; camera
 * must be non-null when the timer fires.
 */
package com.telsalix.NewAddFun;

import com.tutk.IOTC.AVIOCTRLDEFs;

import java.util.TimerTask;

class WifiScanTask extends TimerTask 
{	
	final jakeadd_AdvanSettingActivity activity;
	
	WifiScanTask(jakeadd_AdvanSettingActivity activity) 
	{
		this.activity			= activity;
	}
	
	public void run() 
	{
		// 832: list Wi-Fi access points request
		activity.camera.sendIOCtrl(0, 832, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
	}
}
