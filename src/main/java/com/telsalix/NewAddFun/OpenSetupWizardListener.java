/*
 * Click listener that calls startSetupWizard on the FunMo activity whenever its view is clicked.
 */
package com.telsalix.NewAddFun;

import android.view.View;

class OpenSetupWizardListener implements View.OnClickListener {

	final jakeAdd_FunMoActivity activity;
	
	OpenSetupWizardListener (jakeAdd_FunMoActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View v) {
		activity.startSetupWizard();
		
	}

}
