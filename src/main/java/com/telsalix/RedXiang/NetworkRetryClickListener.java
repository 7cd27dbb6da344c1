/*
 * Retry button handler: when the network is available it rebuilds the main view, otherwise the tap
 * does nothing.
 */
package com.telsalix.RedXiang;

import android.view.View;

class NetworkRetryClickListener implements View.OnClickListener {
	final MainActivity activity;

	NetworkRetryClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.isNetworkAvailable()) {			
			activity.setupView();
		}
	}
}
