package com.telsalix.NewAddFun;

import android.app.Activity;
import android.content.Intent;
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
		// like the back key, the caller gets the nickname with dev_delete 0
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("dev_nickname", activity.deviceInfo.NickName).putExtra("dev_delete", 0));
		activity.finish();
	}

}
