package com.telsalix.NewAddFun;

import android.view.View;

/**
 * Opens the about screen through the activity.
 */
class FunMoFourthClickListener implements View.OnClickListener {

	final jakeAdd_FunMoActivity activity;
	
	FunMoFourthClickListener (jakeAdd_FunMoActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View v) {
		activity.openAbout();
		
	}

}
