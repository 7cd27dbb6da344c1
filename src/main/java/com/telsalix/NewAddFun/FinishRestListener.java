/*
 * Click listener that simply finishes the smart-reset activity, returning the user to the previous
 * screen.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class FinishRestListener implements View.OnClickListener {
	final jakeadd_SmartRestActivity activity;
	
	FinishRestListener (jakeadd_SmartRestActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}

}
