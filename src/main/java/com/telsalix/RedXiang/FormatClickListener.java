/*
 * Reacts to a tap on the device-info screen's format button by showing a yes/no alert. Each button
 * gets a listener holding this object, and the confirm path reaches the activity's camera and
 * progress dialog through it.
 */
package com.telsalix.RedXiang;

import android.app.AlertDialog;
import android.view.View;

class FormatClickListener implements View.OnClickListener 
{
	final jakeadd_DeviceInfoactivity activity;

	FormatClickListener(jakeadd_DeviceInfoactivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view) 
	{
		new AlertDialog.Builder(activity)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(activity.getText(R.string.title_format_sdcard))
		.setMessage(activity.getText(R.string.dialog_format_sdcard))
		.setPositiveButton(activity.getText(R.string.yes), new FormatConfirmListener(this))
		.setNegativeButton(activity.getText(R.string.no), new FormatCancelListener(this))
		.show();
	}
}
