package com.telsalix.NewAddFun;

import android.content.Intent;

import com.telsalix.RedXiang.SearchDeviceActivity;

/**
 * Posted 58 s after the smart connection starts: opens the LAN search for the camera that has
 * just joined the network. Its answer comes back to the activity's onActivityResult as request 5.
 */
class PollRunnable implements Runnable {

	final jakeadd_SmartConfigActivity activity;
	
	PollRunnable(jakeadd_SmartConfigActivity activity){
		this.activity		= activity;
	}
	
	public void run() 
	{
		Intent intent = new Intent(activity, SearchDeviceActivity.class);
		activity.startActivityForResult(intent, 5);
	}

}
