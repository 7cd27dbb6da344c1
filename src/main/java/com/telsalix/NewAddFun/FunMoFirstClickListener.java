package com.telsalix.NewAddFun;

import android.view.View;

/**
 * Starts smart config through the activity.
 */
class FunMoFirstClickListener implements View.OnClickListener {

	final jakeAdd_FunMoActivity activity;
	
	FunMoFirstClickListener (jakeAdd_FunMoActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View v) {
		activity.startSmartConfig();
		
	}

}
