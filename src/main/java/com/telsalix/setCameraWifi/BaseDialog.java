package com.telsalix.setCameraWifi;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog type of ConfigAP_Activity's apTask field.
 */
public class BaseDialog extends Dialog {
	public BaseDialog(Context context) {
		super(context);
	}
}
