/*
 * Edits motion detection and event notification for one device through two spinners. Motion
 * detection starts from the "dev_yidong" extra and goes back to the caller as the result. Event
 * notification starts from, and is written straight into, the shared DeviceInfo, found with the
 * camera by case-insensitive UUID and UID in MainActivity's lists. The camera is registered for
 * IOTC callbacks from onCreate to onDestroy, but every callback is empty.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

public class jakeadd_Dvsyidongactivity extends Activity implements IRegisterIOTCListener
{
	private Spinner spinMotionDetection;
	/**
	 * Motion-detection spinner position passed in by the caller; on exit it is compared with the
	 * choice to decide the result code.
	 */
	private int mMotionDetection;
	private DeviceInfo mDevice = null;
	private MyCamera mCamera;
    private Spinner spinEventNotification;
	
	private void quit(boolean performBack)
	{
		int motionDetection = spinMotionDetection.getSelectedItemPosition();
		int eventNotification = spinEventNotification.getSelectedItemPosition();
		
		// Written before the result is chosen, so even a cancelled result keeps the new
		// notification setting in memory; this screen does not save it to the database.
		mDevice.EventNotification = eventNotification;
		
		// Example: opened with 1 and left at 1, it gives RESULT_CANCELED with 1; changing to 0
		// gives RESULT_OK with 0.
		if (motionDetection == mMotionDetection)
		{
			Bundle bundle = new Bundle();
			bundle.putInt("dev_yidong", mMotionDetection);

			Intent mIntent = new Intent();
			mIntent.putExtras(bundle);
			setResult(RESULT_CANCELED, mIntent);
			finish();
		}
		else
		{
			Bundle bundle = new Bundle();
			bundle.putInt("dev_yidong", motionDetection);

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
		setContentView(R.layout.jake_add_dvs_yidongsetting);
		
		Bundle bundle = this.getIntent().getExtras();
		mMotionDetection = bundle.getInt("dev_yidong");
		String uuid = bundle.getString("dev_uuid");
		String uid = bundle.getString("dev_uid");
		
		for (DeviceInfo device : MainActivity.DeviceList) 
		{
			if (uuid.equalsIgnoreCase(device.UUID) && uid.equalsIgnoreCase(device.UID)) 
			{
				mDevice = device;
				break;
			}
		}
		
		for (MyCamera camera : MainActivity.CameraList) 
		{
			if (uuid.equalsIgnoreCase(camera.getUUID()) && uid.equalsIgnoreCase(camera.getUID())) 
			{
				mCamera = camera;
				mCamera.registerIOTCListener(this);
				break;
			}
		}
		
		spinMotionDetection = (Spinner) findViewById(R.id.spinMotionDetection);
    	ArrayAdapter<CharSequence> adapterMotionDetection = ArrayAdapter.createFromResource(this, R.array.str_MotionDetection, android.R.layout.simple_spinner_item);
    	adapterMotionDetection.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	spinMotionDetection.setAdapter(adapterMotionDetection);
    	spinMotionDetection.setSelection(mMotionDetection);
    	
    	spinEventNotification = (Spinner) findViewById(R.id.spinEventNotification);
    	ArrayAdapter<CharSequence> adapterEventNotification = ArrayAdapter.createFromResource(this, R.array.str_EventNotification, android.R.layout.simple_spinner_item);
    	adapterEventNotification.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	spinEventNotification.setAdapter(adapterEventNotification);
    	// This index comes from the device record, not the extras, so it reflects any earlier
    	// in-memory change.
    	spinEventNotification.setSelection(mDevice.EventNotification);
		
	}

	@Override
	protected void onDestroy() {
		if (mCamera != null)
			mCamera.unregisterIOTCListener(this);
		super.onDestroy();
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

	@Override
	public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) 
	{
		
	}

	@Override
	public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm, int frameCount, int incompleteFrameCount) 
	{
		
	}

	@Override
	public void receiveSessionInfo(Camera camera, int resultCode) 
	{
		
	}

	@Override
	public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) 
	{
		
	}

	@Override
	public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) 
	{

	}
}
