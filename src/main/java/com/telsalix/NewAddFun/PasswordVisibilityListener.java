/*
 * Checkbox listener that toggles whether a password field shows its characters: unchecked masks
 * them with PasswordTransformationMethod, checked shows plain text through
 * HideReturnsTransformationMethod.
 */
package com.telsalix.NewAddFun;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

	final jakeadd_AdvanSettingActivity activity;
	
	private final EditText passwordEdit;
	
	PasswordVisibilityListener(jakeadd_AdvanSettingActivity activity, EditText passwordEdit) 
	{
		this.activity			= activity;
		this.passwordEdit		= passwordEdit;
	}

	/**
	 * Only the display transformation changes; the text in the field stays exactly as entered.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!isChecked) {
			passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		else {
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
	}
}
