/*
 * Lets the user choose an environment mode from a spinner whose positions are the mode values,
 * preselected from the "dev_mEnvMode" extra. Back returns a value under the same key: cancelled
 * with the original if the choice is unchanged, OK with the new position otherwise.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class jakeadd_Dvsenumactivity extends Activity
{
	/**
	 * Holds -1 until onCreate reads the extra; an absent extra gives 0.
	 */
	private int mnenvMode = -1;
    private Spinner spinEnvironmentMode;
    
	private void quit(boolean performBack)
	{
		int envMode = spinEnvironmentMode.getSelectedItemPosition();
		// Example: opened with 1, leaving position 1 returns RESULT_CANCELED with 1, while picking
		// 3 returns RESULT_OK with 3.
		if (envMode == mnenvMode)
		{
		    	Bundle bundle = new Bundle();
		    	bundle.putInt("dev_mEnvMode", mnenvMode);

		    	Intent mIntent = new Intent();
		    	mIntent.putExtras(bundle);
		    	setResult(RESULT_CANCELED, mIntent);
		    	finish();
		}
		
		else
		{
			Bundle bundle = new Bundle();
	        bundle.putInt("dev_mEnvMode", envMode);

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
        setContentView(R.layout.jake_add_dvs_environmentmode);
        
        Bundle bundle = this.getIntent().getExtras();
    	mnenvMode = bundle.getInt("dev_mEnvMode");
        
        spinEnvironmentMode = (Spinner) findViewById(R.id.spinEnvironmentMode);
        
    	ArrayAdapter<CharSequence> adapterEnvironmentMode = ArrayAdapter.createFromResource(this, R.array.str_EnvironmentMode, android.R.layout.simple_spinner_item);
    	adapterEnvironmentMode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	spinEnvironmentMode.setAdapter(adapterEnvironmentMode);
    	// The extra is used directly as an index into the str_EnvironmentMode items.
    	spinEnvironmentMode.setSelection(mnenvMode);
        
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			quit(false);
			break;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
