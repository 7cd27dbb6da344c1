/*
 * Keeps the add activity given at construction and calls startSmartConfig on every click, whatever
 * view was pressed.
 */
package com.telsalix.NewAddFun;

import android.view.View;

/**
 * Starts smart config through the activity.
 */
class OpenSmartConfigListener implements View.OnClickListener {

	final jakeAdd_FunMoActivity activity;
	
	OpenSmartConfigListener (jakeAdd_FunMoActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View v) {
		activity.startSmartConfig();
		
	}

}
