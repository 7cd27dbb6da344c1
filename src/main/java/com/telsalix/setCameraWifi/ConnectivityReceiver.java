/*
 * Watches connectivity changes while ConfigAP_Activity joins a camera network. It acts only when
 * WiFi is connected and startFlag is set. On a network whose SSID contains "CloudCam-" it sends
 * message 100 so the camera exchange starts. On any other network it clears startFlag and, unless
 * succeedFlag is already set, shows an error and sends 102 to rescan.
 */
package com.telsalix.setCameraWifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.telsalix.RedXiang.R;

class ConnectivityReceiver extends BroadcastReceiver {
	final ConfigAP_Activity activity;
	
	ConnectivityReceiver(ConfigAP_Activity act){
		activity = act;
	}
	
	public void onReceive (Context context, Intent intent)
    {       
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        	Log.d("ConfigAP_Activity", "网络状态已经改变  bStartFlag:" + activity.startFlag + " bSucceedFlag:" + activity.succeedFlag);
        	ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        	NetworkInfo nwInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        	if (nwInfo.isConnected() && activity.startFlag) {
        		Log.d("ConfigAP_Activity", "mWifiAdmin.getSSID():" + activity.wifiAdmin.getConnectedSsid());
	        	if (activity.wifiAdmin.getConnectedSsid().contains("CloudCam-")) {
	        		Message msg = activity.handler.obtainMessage();
	  			   	msg.what = 100;
	  			   	msg.sendToTarget();
	        	} else {
		            // With startFlag cleared, later broadcasts are ignored until connectWifi sets
		            // it again.
		            activity.startFlag = false;
		            if (!activity.succeedFlag) {
		            	Toast.makeText(activity.context, activity.getString(R.string.tips_connect_wifi_error), Toast.LENGTH_SHORT).show();
		            	Message msg = activity.handler.obtainMessage();
		  			   	msg.what = 102;
		  			   	msg.sendToTarget();
		            }
	        	}
        	}
        }
    }
}
