/*
 * Handler for update-check results on the FunMo screen: it reads downloadURL from the message
 * bundle and either reports that the app is current or passes the URL to JakeUpdateManager to show
 * an update notice.
 */
package com.telsalix.NewAddFun;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telsalix.RedXiang.JakeUpdateManager;

class UpdateMessageHandler extends Handler {

	final jakeAdd_FunMoActivity activity;
	
	UpdateMessageHandler (jakeAdd_FunMoActivity activity){
		this.activity=activity;
		
	}
	
	public void handleMessage(Message msg) {
		 Bundle b = msg.getData();
		 String downurlString=b.getString("downloadURL");
		 // The literal ABC leads to the up-to-date toast instead of a download.
		 if (downurlString.equals("ABC")) {
				Toast.makeText(activity, R.string.new_jakeadd_update_newest, Toast.LENGTH_LONG).show();
			}else {
				JakeUpdateManager manager = new JakeUpdateManager(activity,downurlString);
				manager.showNoticeDialog();
			}
		 super.handleMessage(msg);
	}

}
