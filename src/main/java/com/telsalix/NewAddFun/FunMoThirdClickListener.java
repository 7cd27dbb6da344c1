package com.telsalix.NewAddFun;

import android.view.View;

/**
 * Starts the setup wizard through the activity.
 */
class FunMoThirdClickListener implements View.OnClickListener {

	final jakeAdd_FunMoActivity activity;
	
	FunMoThirdClickListener (jakeAdd_FunMoActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View v) {
		activity.startSetupWizard();
		
	}

}
