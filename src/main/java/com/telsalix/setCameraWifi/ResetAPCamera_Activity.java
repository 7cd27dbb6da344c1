/*
 * Shows the activity_reset_ap_camera layout with no title bar and passes clicks on reset_ap_close
 * to CloseClickListener.
 */
package com.telsalix.setCameraWifi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.telsalix.RedXiang.R;

public class ResetAPCamera_Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_reset_ap_camera);
		
		this.findViewById(R.id.reset_ap_close).setOnClickListener(new CloseClickListener(this));
	}
}
