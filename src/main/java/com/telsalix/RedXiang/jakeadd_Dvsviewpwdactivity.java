/*
 * Shows and edits a device's viewing password in a text field prefilled from the DeviceInfo found
 * in MainActivity.DeviceList by case-insensitive UUID and UID. The matching MyCamera is registered
 * for IOTC callbacks from onCreate to onDestroy. Saving is done by ViewPwdClickListener, which
 * reads the field, device and camera through package-visible fields.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

public class jakeadd_Dvsviewpwdactivity extends Activity implements IRegisterIOTCListener
{
	EditText mTextViewPwdInfo;
	DeviceInfo mDevice = null;
    private Button mViewpwdBtn;
  
	/**
	 * Stays null if no camera in the shared list matches; then nothing is registered and onDestroy
	 * skips unregistering.
	 */
	MyCamera mCamera;
	private ProgressDialog processDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jake_add_dvs_viewpwd);
		
		Bundle bundle = this.getIntent().getExtras();

		String uuid = bundle.getString("dev_uuid");
		String uid = bundle.getString("dev_uid");
		
		for(DeviceInfo device :MainActivity.DeviceList)
		{
			if(uuid.equalsIgnoreCase(device.UUID)&&uid.equalsIgnoreCase(device.UID))
			{
				mDevice = device;
				break;
			}
		}
		
		for(MyCamera camera : MainActivity.CameraList)
		{
			if(uuid.equalsIgnoreCase(camera.getUUID())&&uid.equalsIgnoreCase(camera.getUID()))
			{
				mCamera = camera;
				mCamera.registerIOTCListener(this);
				break;
			}
		}

		processDialog = new ProgressDialog(this);

		mTextViewPwdInfo = (EditText) findViewById(R.id.editTextviewpasswordInfo);
		
		// The field opens with the stored password, so saving untouched text does nothing in
		// ViewPwdClickListener.
		mTextViewPwdInfo.setText(mDevice.View_Password);
		
		mViewpwdBtn = (Button) this.findViewById(R.id.buttonviewpwd);
		mViewpwdBtn.setOnClickListener(new ViewPwdClickListener(this));
		
	}

	@Override
	protected void onDestroy() {
		if (mCamera != null)
			mCamera.unregisterIOTCListener(this);
		super.onDestroy();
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

	/**
	 * IO-control replies are ignored; the password change does not wait for a camera response.
	 */
	@Override
	public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) 
	{

	}

}
