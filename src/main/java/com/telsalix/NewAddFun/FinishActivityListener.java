package com.telsalix.NewAddFun;

import android.view.View;

/**
 * Closes the advanced settings activity on click.
 */
class FinishActivityListener implements View.OnClickListener{
	
	final jakeadd_AdvanSettingActivity activity;
	
	FinishActivityListener(jakeadd_AdvanSettingActivity activity){
		this.activity			= activity;
	}
	public void onClick(View v) {
		activity.finish();
	}

}
