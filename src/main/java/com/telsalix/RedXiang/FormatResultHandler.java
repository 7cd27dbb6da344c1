/*
 * Handles IO-control replies that the device-info activity forwards as messages: what holds the
 * reply type and the bundle holds the raw bytes under "data". Only the format reply is acted on;
 * the progress dialog closes, then byte 4 of the reply decides success or failure.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tutk.IOTC.AVIOCTRLDEFs;

class FormatResultHandler extends Handler
{
	final jakeadd_DeviceInfoactivity activity;
	
	FormatResultHandler(jakeadd_DeviceInfoactivity parent)
	{
		activity = parent;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		Bundle bundle = msg.getData();
		byte[] data = bundle.getByteArray("data");
		
		switch(msg.what) 
		{
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_FORMATEXTSTORAGE_RESP:
			
			activity.processDialog.dismiss();
			
			// result code 0 means the format succeeded
			if (data[4] == 0) 
			{
				Toast.makeText(activity, activity.getText(R.string.tips_format_sdcard_success).toString(), Toast.LENGTH_SHORT).show();
				
				// Success also closes the screen with RESULT_OK and empty extras.
				Bundle bundle1 = new Bundle();

		    	Intent mIntent = new Intent();
		    	mIntent.putExtras(bundle1);
		    	activity.setResult(Activity.RESULT_OK, mIntent);
		    	activity.finish();
			} 
			else 
			{
				Toast.makeText(activity, activity.getText(R.string.tips_format_sdcard_failed).toString(), Toast.LENGTH_SHORT).show();
			}

			break;
		}

		super.handleMessage(msg);
	}
}
