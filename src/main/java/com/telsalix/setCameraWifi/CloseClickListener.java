/*
 * Closes the reset-camera screen when the view it is set on is clicked.
 */
package com.telsalix.setCameraWifi;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ResetAPCamera_Activity activity;
	
	CloseClickListener(ResetAPCamera_Activity act){
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
