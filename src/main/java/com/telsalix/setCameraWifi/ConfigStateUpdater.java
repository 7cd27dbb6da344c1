package com.telsalix.setCameraWifi;

import android.view.View;

import com.telsalix.RedXiang.R;

/**
 * Posted to the activity's handler: makes step the activity's state and shows it. 1 no camera
 * access point found (the button retries), 2 found (the button goes on), 3 connecting (waiting
 * text, and the progress ring moves on every PROGRESS_DELAY ms while the step lasts), 4 done.
 */
class ConfigStateUpdater implements Runnable {
	static final int PROGRESS_DELAY = 300;
	
	final ConfigAP_Activity activity;
	final int step;
	private int progress = 0;
	
	ConfigStateUpdater(ConfigAP_Activity act, int index){
		activity = act;
		step = index;
	}
	
	@Override
	public void run() {
		if (progress > 0) {
			// a later tick of step 3: stops once another step has taken over
			if (activity.state == 3)
				advanceProgress();
			return;
		}
		
		activity.state = step;
		switch (step) {
			case 1:
				showStep(R.string.cloudCam_no_found, R.string.reset_tips);
				break;
			case 2:
				showStep(R.string.cloudCam_found_camera, R.string.cloudCam_config_tips);
				break;
			case 3:
				showStep(R.string.cloudCam_configing, R.string.cloudCam_start_config);
				activity.iconView.setVisibility(View.GONE);
				activity.progressView.setVisibility(View.VISIBLE);
				activity.statusText.setVisibility(View.VISIBLE);
				advanceProgress();
				break;
			case 4:
				showStep(R.string.cloudCam_config_ok, R.string.cloudCam_return_camera);
				break;
		}
	}
	
	private void showStep(int title, int hint) {
		activity.titleText.setText(title);
		activity.hintText.setText(hint);
		activity.iconView.setVisibility(View.VISIBLE);
		activity.progressView.setVisibility(View.GONE);
	}
	
	private void advanceProgress() {
		activity.progressView.setProgress(progress);
		if (progress < 99) {
			progress++;
			activity.handler.postDelayed(this, PROGRESS_DELAY);
		}
	}
}
