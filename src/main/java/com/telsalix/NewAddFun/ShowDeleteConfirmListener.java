/*
 * Keeps the settings activity passed in and, on every click of its view, calls showDeleteConfirm.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class ShowDeleteConfirmListener implements View.OnClickListener {
	ShowDeleteConfirmListener(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.showDeleteConfirm();
	}
	
	final jakeadd_AdvanSettingActivity activity;
	
}
