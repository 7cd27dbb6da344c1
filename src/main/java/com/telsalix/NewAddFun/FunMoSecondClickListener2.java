package com.telsalix.NewAddFun;

import android.view.View;

class FunMoSecondClickListener2 implements View.OnClickListener {
	FunMoSecondClickListener2(jakeAdd_FunMoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openWebsite(1);
	}
	
	final jakeAdd_FunMoActivity activity;
	
	
}
