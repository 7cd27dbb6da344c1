/*
 * Shuts down the camera of the activity reached through a DeleteDeviceConfirmListener. It stops
 * channel 0, unregisters the activity as IOTC listener, disconnects, and removes the camera from
 * MainActivity.CameraList. DeleteDeviceConfirmListener runs it on its own thread.
 */
package com.telsalix.NewAddFun;

import com.telsalix.RedXiang.MainActivity;

class StopCameraRunnable implements Runnable {
	StopCameraRunnable(DeleteDeviceConfirmListener confirm) {
		this.deleteListener = confirm;
	}

	@Override
	public void run() {
		this.deleteListener.activity.camera.stop(0);
		this.deleteListener.activity.camera.unregisterIOTCListener(this.deleteListener.activity);
		this.deleteListener.activity.camera.disconnect();
		MainActivity.CameraList.remove(this.deleteListener.activity.camera);
	}
	
	final DeleteDeviceConfirmListener deleteListener;
}
