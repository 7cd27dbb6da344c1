/*
 * Click listener that calls runDefaultTask on the FunMo activity for each click on its view.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class RunDefaultTaskListener implements View.OnClickListener {

	final jakeAdd_FunMoActivity activity;
	
	RunDefaultTaskListener (jakeAdd_FunMoActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View v) {
		activity.runDefaultTask();
		
	}

}
