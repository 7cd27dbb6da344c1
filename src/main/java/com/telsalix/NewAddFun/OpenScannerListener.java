/*
 * Keeps the add activity given at construction and calls startScanner on every click, whatever
 * view was pressed.
 */
package com.telsalix.NewAddFun;

import android.view.View;

/**
 * Starts the scanner through the activity.
 */
class OpenScannerListener implements View.OnClickListener {

	final jakeAdd_FunMoActivity activity;
	
	OpenScannerListener (jakeAdd_FunMoActivity activity){
		this.activity=activity;
	}
	
	public void onClick(View v) {
		activity.startScanner();
		
	}

}
