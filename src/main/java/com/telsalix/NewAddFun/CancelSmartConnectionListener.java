/*
 * Negative-button listener for the smart-connection confirmation dialog built by
 * SmartConfigStartListener; its click is empty, so no connection starts.
 */
package com.telsalix.NewAddFun;

import android.content.DialogInterface;

class CancelSmartConnectionListener implements android.content.DialogInterface.OnClickListener {

	final SmartConfigStartListener owner;
	
	CancelSmartConnectionListener(SmartConfigStartListener owner){
		this.owner		= owner;
	}
	
	public void onClick(DialogInterface dialog, int which) 
	{
	}

}
