/*
 * Shows one device's name, UID and firmware version, and, when a storage card is reported, its
 * total and remaining size in MB with a button that starts the format flow. Device and camera are
 * found in MainActivity's shared lists by case-insensitive UUID and UID taken from the launch
 * extras. The activity is registered for the camera's IO-control callbacks from onCreate until
 * onDestroy. It forwards each reply from its own camera to FormatResultHandler, which runs the
 * format-result logic and can close the screen.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

public class jakeadd_DeviceInfoactivity extends Activity implements IRegisterIOTCListener
{
	private TextView mTextViewNameInfo;
	private TextView mTextViewUIDInfo;
	private TextView mTextViewVersionInfo;
	private TextView mTextViewSpace;
	private TextView mTextViewSpaceInfo;
	private TextView mTextViewShengyu;
	private TextView mTextViewShengyuInfo;
	private Button mFormatBtn;
	
	/**
	 * Set in onCreate from MainActivity.DeviceList; the name and UID labels are read from it.
	 */
	private DeviceInfo mDevice = null;
	
	/**
	 * Sizes come from the launch extras and are shown in MB; a total of 0 or less hides the
	 * storage rows and the format button.
	 */
	private int mTotalSize;
	private int mShengyu;
	
	/**
	 * Package-visible so the format listeners and the result handler can reach the camera and the
	 * progress dialog.
	 */
	MyCamera mCamera;
	
	ProgressDialog processDialog;
	
    /**
     * Closes the screen with RESULT_CANCELED and empty extras, whatever the argument.
     */
    private void quit(boolean performBack)
    {
    	Bundle bundle = new Bundle();

    	Intent mIntent = new Intent();
    	mIntent.putExtras(bundle);
    	setResult(RESULT_CANCELED, mIntent);
    	finish();
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jake_add_deviceinfo);
		
		Bundle bundle = this.getIntent().getExtras();
		
		String uuid = bundle.getString("dev_uuid");
		String uid = bundle.getString("dev_uid");
		String version = bundle.getString("dev_version");
		// getInt yields 0 for an absent key, which hides the storage section.
		mTotalSize = bundle.getInt("dev_ntotal");
		mShengyu = bundle.getInt("dev_nshengyu");
		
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
				// Registration lets receiveIOCtrlData see replies; onDestroy undoes it.
				mCamera.registerIOTCListener(this);
				break;
			}
		}
		
		processDialog = new ProgressDialog(this);

		mTextViewNameInfo = (TextView) this.findViewById(R.id.textViewNameInfo);
		mTextViewUIDInfo = (TextView) this.findViewById(R.id.textViewUIDInfo);
		mTextViewVersionInfo = (TextView) this.findViewById(R.id.textViewVersionInfo);
		mTextViewSpace = (TextView) this.findViewById(R.id.textViewSpace);
		mTextViewSpaceInfo = (TextView) this.findViewById(R.id.textViewSpaceInfo);
		mTextViewShengyu = (TextView) this.findViewById(R.id.textViewShengyu);
		mTextViewShengyuInfo = (TextView) this.findViewById(R.id.textViewShengyuInfo);
		
		mTextViewNameInfo.setText(mDevice.NickName);
		mTextViewUIDInfo.setText(mDevice.UID);
		mTextViewVersionInfo.setText(version);
		mTextViewSpaceInfo.setText(String.valueOf(mTotalSize) + " MB");
		mTextViewShengyuInfo.setText(String.valueOf(mShengyu) + " MB");
		
		mFormatBtn = (Button) this.findViewById(R.id.buttonFormat);
		mFormatBtn.setOnClickListener(new FormatClickListener(this));
		
		// storage details and the format button only make sense when a card is present
		if (mTotalSize > 0) {
			mFormatBtn.setVisibility(View.VISIBLE);
			mTextViewSpace.setVisibility(View.VISIBLE);
			mTextViewSpaceInfo.setVisibility(View.VISIBLE);
			mTextViewShengyu.setVisibility(View.VISIBLE);
			mTextViewShengyuInfo.setVisibility(View.VISIBLE);
		} else {
			mFormatBtn.setVisibility(View.GONE);
			mTextViewSpace.setVisibility(View.GONE);
			mTextViewSpaceInfo.setVisibility(View.GONE);
			mTextViewShengyu.setVisibility(View.GONE);
			mTextViewShengyuInfo.setVisibility(View.GONE);
		}
	}

	/**
	 * Built while the activity is constructed, so it exists before any callback and handles
	 * messages on that thread's looper.
	 */
	private Handler handler = new FormatResultHandler(this);
	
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
			// Back sets the cancelled result and finishes, then the key still goes on to default
			// handling.
			quit(false);
			break;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Frame, session and channel callbacks do nothing here.
	 */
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
		// Callbacks from other cameras are ignored. Replies are repacked into a Message so
		// FormatResultHandler processes them on its looper thread rather than on the caller's
		// thread.
		if (mCamera == camera) {
			Bundle bundle = new Bundle();
			bundle.putInt("sessionChannel", avChannel);
			bundle.putByteArray("data", data);
			
			Message msg = new Message();
			msg.what = avIOCtrlMsgType;
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
}
