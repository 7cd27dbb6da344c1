/*
 * Runs the single action button of ConfigAP_Activity by its current state: 1 rescans for camera
 * networks and refreshes the spinner, 2 joins the selected one, 4 returns resultBundle as
 * RESULT_OK and closes; other states do nothing.
 */
package com.telsalix.setCameraWifi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ApButtonListener implements View.OnClickListener {
	final ConfigAP_Activity activity;
	
	ApButtonListener(ConfigAP_Activity act){
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		switch (activity.state) {
			
			case 1://重新搜索  
				activity.scanCameraAps();
				activity.spinnerAdapter.notifyDataSetChanged();
				break;
				
			case 2://开始连接选中的AP
				activity.connectWifi(activity.selectedSsid);
				break;
				
			case 4://配置成功
				Intent intent = new Intent();                    
	            intent.putExtras(activity.resultBundle);	// 使用Bundle将摄像头参数进行传递
	            activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				break;
				
			default:
				break;
		}
	}
}
