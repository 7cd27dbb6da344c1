/*
 * Runs 4 s after the settings handler gets reply 835. It dismisses the progress dialog, shows the
 * shared toast string, and sends command 832 with a SMsgAVIoctrlListWifiApReq payload on channel
 * 0. The reply arrives at AdvanSettingMessageHandler as 833.
 */
package com.telsalix.NewAddFun;

import android.widget.Toast;

import com.tutk.IOTC.AVIOCTRLDEFs;

class WifiApListRequestRunnable implements Runnable {
	WifiApListRequestRunnable(AdvanSettingMessageHandler messageHandler) {
		this.handler = messageHandler;
	}

	@Override
	public void run() {
		this.handler.activity.progressDialog.dismiss();
		Toast.makeText(
				this.handler.activity,
				this.handler.activity.getText(2131099811)
						.toString(), Toast.LENGTH_SHORT).show();
		this.handler.activity.camera.sendIOCtrl(0, 832,
				AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
	}

	final AdvanSettingMessageHandler handler;
}
