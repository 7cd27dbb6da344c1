package com.telsalix.NewAddFun;

import android.view.View;

class FunMoThirdClickListener2 implements View.OnClickListener {
	FunMoThirdClickListener2(jakeAdd_FunMoActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openWebsite(2);
	}
	final jakeAdd_FunMoActivity activity;
}
