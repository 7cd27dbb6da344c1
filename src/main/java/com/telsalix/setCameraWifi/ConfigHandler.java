/*
 * Handles ConfigAP_Activity's pairing steps by msg.what. Messages 3 and 100 each start another
 * HttpRequestTask, 101 adds the camera, and 102 rescans after a failed join.
 */
package com.telsalix.setCameraWifi;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

class ConfigHandler extends Handler {
	final ConfigAP_Activity activity;
	
	ConfigHandler(ConfigAP_Activity act){
		activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1://设置AP入口热点
				// msg.obj must be non-null here; only this exact reply text sets succeedFlag.
				if (msg.obj.equals("[Succeed]set ok."))
					activity.succeedFlag = true;
				break;
			case 3://得到AP信息
				String ret = (String) msg.obj;
				try {
					// A reply of 50 chars or fewer leaves devUid unchanged. Example: for
					// p2p_uid="ABC"; the +9 skips the 8-char key and the opening quote, and end is
					// 4. The -1 then drops the closing quote, giving ABC. Parse errors are caught
					// and also leave devUid as it was.
					if (ret.length() > 50) {				
						int start = ret.indexOf("p2p_uid=") + 9;
						String rest = ret.substring(start);
						int end = rest.indexOf(";");
						
						activity.devUid = ret.substring(start, start + end-1);
	    			}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				Log.i("ConfigAP_Activity", "dev_uid result: " + activity.devUid);
				new HttpRequestTask(activity).execute(1);
				break;
			case 100:
				new HttpRequestTask(activity).execute(3);
				break;
			case 101:
				activity.statusText.setVisibility(View.GONE);
				activity.addCamera(activity.context, activity.devUid, activity.selectedSsid);
				break;
			case 102:
				activity.retryLimit = ConfigAP_Activity.RETRY_DELAY;
				activity.scanCameraAps();
				activity.spinnerAdapter.notifyDataSetChanged();
				break;
		}
		
		Log.i("ConfigAP_Activity", "cmd: " + msg.what + " result: " + msg.obj);
	}

}
