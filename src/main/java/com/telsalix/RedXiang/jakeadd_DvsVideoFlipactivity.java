/*
 * Edits two video settings, flip and quality, shown as spinners preselected from the "dev_flip"
 * and "dev_videoquality" extras. Back always returns RESULT_OK with both values, changed or not.
 * Flip is the raw spinner position, while quality is one-based.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class jakeadd_DvsVideoFlipactivity extends Activity
{
    private Spinner spinVideoFlip;
    private Spinner spinVideoQuality;
	/**
	 * Holds -1 until onCreate reads the extras.
	 */
	private int mVideoFlip = -1;
	private int mVideoQuality = -1;

	private void quit(boolean performBack)
	{
		int flip = spinVideoFlip.getSelectedItemPosition();
		// Position 0 maps to quality 1, so position 2 returns 3; this undoes the minus one used
		// when preselecting.
		int videoquality = spinVideoQuality.getSelectedItemPosition(); videoquality += 1;
		Bundle bundle = new Bundle();
		bundle.putInt("dev_flip", flip);
		bundle.putInt("dev_videoquality", videoquality);

		Intent mIntent = new Intent();
		mIntent.putExtras(bundle);
		setResult(RESULT_OK, mIntent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jake_add_dvs_videoflip);
		
		Bundle bundle = this.getIntent().getExtras();
		mVideoFlip = bundle.getInt("dev_flip");
		mVideoQuality = bundle.getInt("dev_videoquality");
		
		spinVideoFlip = (Spinner) findViewById(R.id.spinFlipDirection);
		ArrayAdapter<CharSequence> adapterVideoFlip = ArrayAdapter.createFromResource(this, R.array.str_VideoFlipLevel, android.R.layout.simple_spinner_item);
		adapterVideoFlip.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinVideoFlip.setAdapter(adapterVideoFlip);
		// The flip value is used directly as a spinner index.
		spinVideoFlip.setSelection(mVideoFlip);
		
		spinVideoQuality = (Spinner) findViewById(R.id.spinVideoQuality);
		ArrayAdapter<CharSequence> adapterVideoQuality = ArrayAdapter.createFromResource(this, R.array.str_VideoQuality, android.R.layout.simple_spinner_item);
		adapterVideoQuality.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinVideoQuality.setAdapter(adapterVideoQuality);
		// Only values 1 to 5 select an item; anything else leaves the spinner on its first entry.
		if ((mVideoQuality >= 1) && (mVideoQuality <= 5)){
			spinVideoQuality.setSelection(mVideoQuality - 1, /* animate */ true);
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		switch(keyCode) 
		{
		case KeyEvent.KEYCODE_BACK:
			quit(false);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
