/*
 * Builds an AlertDialog whose body is the dialog_modifypwd layout, inflated with no parent view,
 * and whose title is the string the caller passes in.
 */
package com.telsalix.RedXiang;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ModifySecurityCodeDialog extends AlertDialog 
{
	protected ModifySecurityCodeDialog(Context context, String title)
	{
		super(context);
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.dialog_modifypwd, null);
		setView(layout);
		
		setTitle(title);
	}
}
