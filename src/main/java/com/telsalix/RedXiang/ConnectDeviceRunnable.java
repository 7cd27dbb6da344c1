/*
 * Reconnects the camera selected in MainActivity and sends it two requests over channel 0, one for
 * device info and one for supported streams.
 */
package com.telsalix.RedXiang;

import android.util.Log;

import com.tutk.IOTC.AVIOCTRLDEFs;

class ConnectDeviceRunnable implements Runnable {
	final MainActivity activity;

	ConnectDeviceRunnable(MainActivity activity) {
		this.activity = activity;
	}

	// reconnect the selected camera and request its device info and supported streams
	public void run() {
		// selectedDevice is read without a null check; DeviceClickListener sets it together with
		// selectedCamera.
		if (activity.selectedCamera != null) {
			Log.e("camdebug", activity.selectedDevice.UID + "size");

			activity.selectedCamera.disconnect();
			activity.selectedCamera.connect(activity.selectedDevice.UID);
			// Starts channel 0 with the device's view account and password before the two IO
			// control requests below are sent on that channel.
			activity.selectedCamera.start(0,
					activity.selectedDevice.View_Account, activity.selectedDevice.View_Password);
			activity.selectedCamera.sendIOCtrl(0,
					AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_REQ, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq
							.parseContent());

			activity.selectedCamera.sendIOCtrl(0,
					808, AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq
							.parseContent());

		}

	}
}
