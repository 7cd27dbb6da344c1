/*
 * Holds the settings activity and, on each click, calls its openEmail with no check of the view.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class OpenEmailListener implements View.OnClickListener {
	OpenEmailListener(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openEmail();
	}
	final jakeadd_AdvanSettingActivity activity;
}
