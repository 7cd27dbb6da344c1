/*
 * Handles the No button of the format-card confirmation; its click does nothing, so the dialog
 * just closes.
 */
package com.telsalix.RedXiang;

import android.content.DialogInterface;

class FormatCancelListener implements
		DialogInterface.OnClickListener {

	final FormatClickListener parent;
	
	FormatCancelListener(FormatClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{	

	}
}
