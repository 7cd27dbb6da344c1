/*
 * Opens ResetAPCamera_Activity on top of the password screen, with no result asked for, so nothing
 * comes back here.
 */
package com.telsalix.setCameraWifi;

import android.content.Intent;
import android.view.View;

class ResetClickListener implements View.OnClickListener {
	final InputPwd_Activity activity;
	
	ResetClickListener(InputPwd_Activity act){
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ResetAPCamera_Activity.class));
	}
}
