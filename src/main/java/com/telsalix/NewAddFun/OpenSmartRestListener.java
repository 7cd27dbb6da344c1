/*
 * Click listener on the smart-config screen that starts jakeadd_SmartRestActivity with an explicit
 * Intent, leaving the smart-config activity on the back stack.
 */
package com.telsalix.NewAddFun;

import android.content.Intent;
import android.view.View;

class OpenSmartRestListener implements View.OnClickListener {
	final jakeadd_SmartConfigActivity activity;
	
	OpenSmartRestListener (jakeadd_SmartConfigActivity activity){
		this.activity=activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, jakeadd_SmartRestActivity.class);	
     	activity.startActivity(intent);
	}

}
