/*
 * Shows a title-less layout whose finish button is given a FinishRestListener bound to this
 * activity.
 */
package com.telsalix.NewAddFun;

import android.app.Activity;
import android.os.Bundle;

import com.telsalix.RedXiang.R;

public class jakeadd_SmartRestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		setContentView(2130903091);
		findViewById(R.id.btnFinish).setOnClickListener(
				new FinishRestListener(this));
	}
}
