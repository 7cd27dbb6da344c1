/*
 * Lets the user pick a recording mode from a spinner whose position is the mode value, preselected
 * from the "dev_recordtype" extra. On Back the screen returns a value under the same key:
 * RESULT_CANCELED with the original value if unchanged, RESULT_OK with the new position otherwise.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class jakeadd_DvsRecordModeactivity extends Activity
{
    private Spinner spinRecordingMode;

	private int mNrecordtype;    

	
	private void quit(boolean performBack)
	{
		int nrecordtype = spinRecordingMode.getSelectedItemPosition();
		
		// Example: opened with 2 and left at position 2, it returns cancelled with 2; choosing 0
		// returns OK with 0.
		if (nrecordtype == mNrecordtype)
		{
        	Bundle bundle = new Bundle();
        	bundle.putInt("dev_recordtype", mNrecordtype);

        	Intent mIntent = new Intent();
        	mIntent.putExtras(bundle);
        	setResult(RESULT_CANCELED, mIntent);
        	finish();
		}
    	else
		{
    		Bundle bundle = new Bundle();
            bundle.putInt("dev_recordtype", nrecordtype);

            Intent mIntent = new Intent();
            mIntent.putExtras(bundle);
            setResult(RESULT_OK, mIntent);
            finish();
		}
		
        
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jake_add_dvs_setrecordtype);
		
		Bundle bundle = this.getIntent().getExtras();
		mNrecordtype = bundle.getInt("dev_recordtype");

		
		spinRecordingMode = (Spinner) findViewById(R.id.spinRecordingMode);
    	ArrayAdapter<CharSequence> adapterRecordingMode = ArrayAdapter.createFromResource(this, R.array.str_RecordingMode, android.R.layout.simple_spinner_item);
    	adapterRecordingMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	spinRecordingMode.setAdapter(adapterRecordingMode);
    	// The passed value is used directly as an index into the str_RecordingMode items.
    	spinRecordingMode.setSelection(mNrecordtype);
		

		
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
