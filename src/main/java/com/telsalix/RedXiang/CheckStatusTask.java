/*
 * Timer job that, on each tick, has the activity recheck the status of every camera in its list.
 */
package com.telsalix.RedXiang;

import java.util.TimerTask;

class CheckStatusTask extends TimerTask {
	final MainActivity activity;

	CheckStatusTask(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.CheckCameraListDvsStatus();
	}
}
