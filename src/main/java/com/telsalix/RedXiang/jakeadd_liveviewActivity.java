/*
 * Runs the live view screen for one camera channel. It finds the camera and device records in
 * MainActivity's shared lists by UID and UUID, attaches a Monitor view, starts the stream and
 * takes the camera's callbacks, which are forwarded as messages to a main-thread Handler. Buttons
 * on a two-page pager take snapshots, record MP4 through MP4Encoder frame listeners, switch
 * between listening and talking, and send pan and zoom commands. Two Timers drive a reconnect
 * attempt and a periodic timeout check until the first frame arrives. onPause and onResume stop
 * and restart the streams, and the exit paths return a result bundle naming the device.
 */
package com.telsalix.RedXiang;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.mp4.sdk.MP4Encoder;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import support.ui.tip.TipUtil;

/**
 * The flags mIsListening, mIsSpeaking, mIsRecording and mIsLiving mirror what was last asked of
 * mCamera, and every teardown path reads them to decide which stop calls to make. Four of the
 * receive callbacks only forward their data to handler, while receiveFrameData acts directly.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class jakeadd_liveviewActivity extends Activity implements View.OnClickListener,
	MediaScannerConnection.MediaScannerConnectionClient, IRegisterIOTCListener, ViewSwitcher.ViewFactory
{
	/**
	 * MIME type passed to the scanner connection in onMediaScannerConnected.
	 */
	private static final String FILE_TYPE = "image/*";

	/**
	 * Vibration lengths in milliseconds: 200 for snapshot and record feedback, and 100 for the
	 * four direction buttons.
	 */
	private static final long VIBRATE_DURATION = 200L;
	private static final long VIBRATE_DURATION_A = 100L;
	/**
	 * Rebuilt for each saved image; mScanPath holds the file it scans once it connects.
	 */
	private MediaScannerConnection conn;
	private String mScanPath;
	/**
	 * The first frame received. receiveFrameData sets it once and never replaces it, and
	 * saveImageToSD writes it.
	 */
	Bitmap mBackBmp = null;
	/**
	 * Sent as the snapshot extra in every result bundle.
	 */
	byte[] mBackBmpByte = null;
	/**
	 * The latest frame, overwritten on every non-null bitmap; task_Snapshot saves this one.
	 */
	private Bitmap mBackBmpSnapshot = null;
	/**
	 * Volume, on the 0 to 1 scale, applied to both beep players in initBeepSound.
	 */
	private static final float BEEP_VOLUME = 0.40f;
	boolean mBflagInsertBmp = false;

	ImageView mListenImage;
	ImageView mSpeakImage;

	Monitor monitor = null;
	/**
	 * AV channel from the camera_channel extra; every camera call and every callback filter uses
	 * it.
	 */
	int mSelectedChannel;
	MyCamera mCamera = null;
	DeviceInfo mDevice = null;

	String mDevUID;
	/**
	 * The conn_status extra; runnable_timeout treats the exact text connected as online.
	 */
	String mConnStatus = "";
	/**
	 * Size of the last frame that passed the check in receiveFrameData; task_changeHDLD picks its
	 * mode from it.
	 */
	int mVideoWidth;
	int mVideoHeight;
	boolean mIsListening = false;
	boolean mIsSpeaking = false;
	boolean mIsRecording = false;
	private boolean mIsHDLDing = false;
	/**
	 * Set by the first matching frame and cleared by task_changeHDLD and the failure runnable;
	 * startSavesnapshot and task_Recording act only while it is true.
	 */
	boolean mIsLiving = false;

	boolean mBSpeakFlag = false;

	int mNRconnectNumb = 0;

	/**
	 * Makes receiveFrameData start listening on the first live frame only, never again for this
	 * activity.
	 */
	private boolean mBlistenFlag = false;

	boolean mBSpeakFlag_add = false;

	private Button mLocalRecordBtn;

	ProgressDialog processDialog;
	private ImageView maddSettingBtn;
	private ImageView mHdldImage;

	ImageView mRecordImage;
	private ImageView mSnapshotImage;
	/**
	 * Created on the first recording and reused afterwards; RecordVideo is re-armed with
	 * SetFirst(true) each time a recording starts.
	 */
	private jakeadd_liveviewActivity.RecordAudio recordAudio;
	private jakeadd_liveviewActivity.RecordVideo recordVideo;
	/**
	 * Runs the 60-second check from timerTask; the first live frame or onDestroy cancels it.
	 */
	private Timer timer_timeout_req;
	private TextView textCameraTitle;
	private ViewPager viewPager;
	List<View> viewList;//定义一个集合接收获得的view

	private View view1;
	private View view2;
	RadioGroup rg_nav_content;
	private String mDevUUID;

	private ImageView mPtzUp;
	private ImageView mPtzDown;
	private ImageView mPtzLeft;
	private ImageView mPtzRight;
	private ImageView mPtzAuto;

	private TextView textZoomIn;
	private TextView textZoomOut;
	
	private ImageView mZoomInImage;
	private ImageView mZoomOutImage;
	
	private long mediaParserHandle = 0;
	
	// mu-law exponent lookup: position of the highest set bit of (biased sample >> 7)
	static byte[] MuLawCompressTable = new byte[256];
	/**
	 * Index 0 and 1 get 0, and every index from 2 up gets the bit position of its top bit. For
	 * example, 5 gets 2, 100 (in 64..127) gets 6 and 200 gets 7. LinearToMuLawSample indexes it
	 * with biased >> 7, which is at most 255 after its clipping.
	 */
	static
	{
		int exponentNum;
			for(exponentNum = 0; exponentNum < 256; exponentNum++)
			{
				if(exponentNum < 128)
				{
					if(exponentNum < 32)
					{
						if(exponentNum < 8)
						{
							if(exponentNum < 4)
							{
								if(exponentNum < 2)
								{
									MuLawCompressTable[exponentNum] = (byte)0;
								}
								else
								{
									MuLawCompressTable[exponentNum] = (byte)1;
								}
							}
							else
							{
								MuLawCompressTable[exponentNum] = (byte)2;
							}
						}
						else
						{
							if(exponentNum < 16)
							{
								MuLawCompressTable[exponentNum] = (byte)3;
							}
							else
							{
								MuLawCompressTable[exponentNum] = (byte)4;
							}
						}
					}
					else
					{
						if(exponentNum < 64)
						{
							MuLawCompressTable[exponentNum] = (byte)5;
						}
						else
						{
							MuLawCompressTable[exponentNum] = (byte)6;
						}
					}
				}
				else
				{
					MuLawCompressTable[exponentNum] = (byte)7;
				}
			}
	}
	
	/**
	 * Set in Initbeep: playBeep only when the ringer is in normal mode, vibrate always.
	 */
	private boolean vibrate;

	private boolean playBeep;

	/**
	 * mediaPlayer plays the snapshot click and mediaPlayerREC the record beep. Each stays null
	 * when it was not prepared, and playBeepSoundAndVibrate checks for that.
	 */
	private MediaPlayer mediaPlayer;
	private MediaPlayer mediaPlayerREC;

	private SoundPool soundPool;

	/**
	 * Message code for stream statistics. handler has no case for it, so the message only
	 * dismisses the waiting UI.
	 */
	static final private int JAKE_STS_CHANGE_CHANNEL_STREAMINFO = 3602;
	
	/**
	 * Scans MainActivity.LocalDvsParamList for the first entry whose DvsUID equals strnum,
	 * case-sensitively, and only that entry counts. If its model is P100, GF-P100 or GF-AF100, the
	 * model is copied into mDevice.mAddDvsModuleStr and true is returned. Any other model ends the
	 * scan with false, and so do an empty list or no match.
	 */
	private boolean CheckLocalDvsInfo(String strnum)
	{
		boolean flag = false;
		int i = 0;
		while(i < MainActivity.LocalDvsParamList.size()){
				if(MainActivity.LocalDvsParamList.get(i).DvsUID.equals(strnum))
				{
					if(MainActivity.LocalDvsParamList.get(i).DvsModel.equals("P100") 
							|| MainActivity.LocalDvsParamList.get(i).DvsModel.equals("GF-P100")
							|| MainActivity.LocalDvsParamList.get(i).DvsModel.equals("GF-AF100"))
					{
						mDevice.mAddDvsModuleStr = MainActivity.LocalDvsParamList.get(i).DvsModel;
						flag = true;
						break;
					}
					else
					{
						break;
					}
				}else{
					i++;
				}
			}
		return flag;
	}
	/**
	 * Silent or vibrate ringer mode turns the sounds off while vibration stays on. initBeepSound
	 * then builds nothing when playBeep is false.
	 */
	final void Initbeep(){
		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}
	Handler handler_two = new Handler(){
		
		public void handleMessage(Message msg) {
		}
	
	};
	/**
	 * Toggles talking from mIsSpeaking, stopping through add_stopSpeaking, and leaves listening
	 * untouched.
	 */
	final void add_speak(){
		if (!mIsSpeaking) {			
			mCamera.startSpeaking(mSelectedChannel);
			mIsSpeaking = true;
		} else {
			mCamera.add_stopSpeaking(mSelectedChannel);
			mIsSpeaking = false;
		}
	}
	/**
	 * Switches the flags and icons to talking and stops listening, without opening the speaking
	 * channel itself.
	 */
	final void add_speaking(){
		Toast.makeText(jakeadd_liveviewActivity.this, getText(R.string.toast_alert_start_talk), Toast.LENGTH_SHORT)
				.show();
		mCamera.stopListening(mSelectedChannel);
		mIsListening = false;

		mIsSpeaking = true;
		mListenImage.setImageResource(R.drawable.camera_listen_off);
		mSpeakImage.setImageResource(R.drawable.camera_talk_on);
	}
	Runnable speak_Camera = new Runnable() {
		public void run() {
			add_speaking();
		}
	};
	/**
	 * Keeps listening and talking exclusive: starting to talk stops listening first. Ending a talk
	 * stops both and then starts listening again, so the final state is listening, with the listen
	 * icon shown.
	 */
	final void jakeadd_speak(){
		if (!mIsSpeaking) {
			Toast.makeText(jakeadd_liveviewActivity.this, getText(R.string.toast_alert_start_talk), Toast.LENGTH_SHORT)
					.show();
			mCamera.stopListening(mSelectedChannel);
			mCamera.startSpeaking(mSelectedChannel);
			mIsListening = false;

			mIsSpeaking = true;
			mListenImage.setImageResource(R.drawable.camera_listen_off);
			mSpeakImage.setImageResource(R.drawable.camera_talk_on);

		} else {
			Toast.makeText(jakeadd_liveviewActivity.this, getText(R.string.toast_alert_end_talk), Toast.LENGTH_SHORT)
					.show();
			mCamera.stopListening(mSelectedChannel);
			mCamera.stopSpeaking(mSelectedChannel);
			mIsSpeaking = false;
			mIsListening = false;
			mSpeakImage.setImageResource(R.drawable.camera_talk_off);
			mIsListening = true;
			mCamera.startListening(mSelectedChannel);
			mListenImage.setImageResource(R.drawable.camera_listen);
		}
	}
	Handler handlerTT = new Handler();

	/**
	 * Posted 200 ms after each onResume to send shakeToAP on the selected channel.
	 */
	Runnable runnableTT = new Runnable() {
		public void run() {
			mCamera.shakeToAP(mSelectedChannel);
		}
	};
	/**
	 * key selects the feedback. 0 plays the click and vibrates 200 ms, 1 plays the record beep and
	 * vibrates 200 ms, 2 only vibrates 100 ms, and any other key does nothing. Sounds are skipped
	 * when playBeep is false or the player is null.
	 */
	final void playBeepSoundAndVibrate(int key) {
		if(key == 0){
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}}
		else if(key == 1){
			if (playBeep && mediaPlayerREC != null) {
				mediaPlayerREC.start();
			}
			if (vibrate) {
				Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				vibrator.vibrate(VIBRATE_DURATION);
			}
		}
		else if(key == 2){
			if (vibrate) {
				Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				vibrator.vibrate(VIBRATE_DURATION_A);
			}
		}
	}

	/**
	 * Every message, whatever its code, dismisses processDialog and closes the TipUtil waiting
	 * tip. Codes from all four receive methods share this one switch, so any value equal to
	 * Camera.CONNECTION_STATE_CONNECTED starts the show on the bundle's avChannel, whichever
	 * method sent it.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			processDialog.dismiss();
			TipUtil.close();
			Bundle bd = msg.getData();
			int avChannel = bd.getInt("avChannel");
			switch (msg.what)
			{

			case Camera.CONNECTION_STATE_CONNECTED:
				mCamera.startShow(avChannel);	
				break;

			}
		}

	};
	/**
	 * Runs when a reconnect left the channel closed. It unregisters the listener and stops each
	 * stream whose flag is set, clearing the flag as it goes. It then shows a dialog whose OK
	 * button repeats the teardown, cancels the connect timer, detaches the monitor and finishes
	 * with a result.
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			TipUtil.close();
			if (mCamera != null) {
				mCamera.unregisterIOTCListener(jakeadd_liveviewActivity.this);
			}

			if (mIsListening) {
				mIsListening = false;
				if (mCamera != null) {
					mCamera.stopListening(mSelectedChannel);
				}
			}

			if (mIsSpeaking) {
				mIsSpeaking = false;
				if (mCamera != null) {
					mCamera.stopSpeaking(mSelectedChannel);
				}
			}

			if (mIsRecording) {
				mIsRecording = false;
				if (mCamera != null) {
					mCamera.stop_record();
				}
			}

			if (mIsLiving) {
				mIsLiving = false;
				if (mCamera != null) {
					mCamera.stopShow(mSelectedChannel);
				}
			}

			AlertDialog.Builder loginErr = new AlertDialog.Builder(jakeadd_liveviewActivity.this);
			loginErr.setTitle(getResources().getString(R.string.login_dev_content_err));
			loginErr.setMessage(getResources().getString(R.string.login_failure));
			loginErr.setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					mCamera.unregisterIOTCListener(jakeadd_liveviewActivity.this);

					if (timer_connect_req != null) {
						timer_connect_req.cancel();
						timer_connect_req = null;
					}

					if (mCamera != null) {
						if (mIsListening) {
							mIsListening = false;
							mCamera.stopListening(mSelectedChannel);
						}

						if (mIsSpeaking) {
							mIsSpeaking = false;
							mCamera.stopSpeaking(mSelectedChannel);
						}

						if (mIsRecording) {
							mIsRecording = false;
							mCamera.stop_record();
						}

						if (mIsLiving) {
							mIsLiving = false;
							mCamera.stopShow(mSelectedChannel);
						}
					}

					if (monitor != null) {
						monitor.deattachCamera();
					}

					monitor = null;

					Bundle bundle = new Bundle();
					bundle.putString("dev_uuid", mDevUUID);
					bundle.putString("dev_uid", mDevUID);
					bundle.putByteArray("snapshot", mBackBmpByte);
					// camera_channel is -200 on this path and in onActivityResult, while quit
					// sends mSelectedChannel.
					bundle.putInt("camera_channel", -200);

					Intent intent = new Intent();
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
					finish();
				}
			});
			loginErr.show();
		}
	};
	/**
	 * Posted to the main thread by both reconnect threads after mCamera.start returns; it stops
	 * listening on the channel before testing it.
	 */
	Runnable reConnect_Camera = new Runnable() {
		public void run() {
			if (mCamera != null) {
				mCamera.stopListening(mSelectedChannel);
			}

			// A reconnect attempt whose channel did not open ends by posting runnable. That
			// runnable stops audio, recording and video and shows the login-failure dialog.
			if (mCamera == null || !mCamera.isChannelConnected(mSelectedChannel)) {
				handler_jakeadd_reconnect.postDelayed(runnable, 0);
			}
		}
	};
	Handler handler_jakeadd_reconnect = new Handler();
	
	final void jakeadd_snapshot()
	{
		task_Snapshot();
	}
	
	final void jakeadd_record()
	{
		task_Recording();
	}
	
	/**
	 * Turning listening on stops talking and resets the talk icon, and turning it off stops both
	 * directions. Either way, at most one of mIsListening and mIsSpeaking is true afterwards.
	 */
	final void jakeadd_listen()
	{
		if (!mIsListening) {
			Toast.makeText(jakeadd_liveviewActivity.this, getText(R.string.toast_start_listen), Toast.LENGTH_SHORT)
					.show();
			mCamera.stopSpeaking(mSelectedChannel);
			mCamera.startListening(mSelectedChannel);
			mIsListening = true;
			mIsSpeaking = false;
			mSpeakImage.setImageResource(R.drawable.camera_talk_off);
			mListenImage.setImageResource(R.drawable.camera_listen);
		} else {
			Toast.makeText(jakeadd_liveviewActivity.this, getText(R.string.toast_end_listen), Toast.LENGTH_SHORT)
					.show();
			mCamera.stopListening(mSelectedChannel);
			mCamera.stopSpeaking(mSelectedChannel);
			mIsSpeaking = false;
			mIsListening = false;
			mListenImage.setImageResource(R.drawable.camera_listen_off);
		}
	}
	
	/**
	 * Posted on the main thread by the 60-second task. It reconnects only while no frame has set
	 * mIsLiving and the conn_status extra is not exactly connected, so a screen opened as
	 * connected never reconnects from here.
	 */
	Runnable runnable_timeout = new Runnable() {
		public void run() {
			if (!mIsLiving && !"connected".equals(mConnStatus)) {
				startReconnectadd();
			}
		}
	};
	Handler handler_jakeadd_timeout = new Handler();
	/**
	 * Runs the reconnect on a new thread. The listener is off during disconnect and connect and is
	 * registered again before start. Clearing timer_connect_req stops the later 5-second runs.
	 * After start returns, reConnect_Camera is posted to the main thread to check the channel.
	 */
	final void startReconnectadd() {
			new Thread(new Runnable() {

				public void run() {
					if (mCamera != null) {
						mCamera.unregisterIOTCListener(jakeadd_liveviewActivity.this);
					}

					if (timer_connect_req != null) {
						timer_connect_req.cancel();
						timer_connect_req = null;
					}

					if (mCamera != null) {
						mCamera.disconnect();
						mCamera.connect(mDevUID);
						mCamera.registerIOTCListener(jakeadd_liveviewActivity.this);
						mCamera.start(0, mDevice.View_Account, mDevice.View_Password);
					}

					handler_jakeadd_reconnect.post(reConnect_Camera);
				}
			}).start();
	}
	
	/**
	 * Saves mBackBmp on a new thread, and only while live.
	 */
	private void startSavesnapshot() {
		if (mIsLiving) {
			new Thread(new Runnable() {
				public void run() {
					saveImageToSD();
				}
			}).start();
		}
	}
	
	/**
	 * Runs the 5-second reconnect task. It is cancelled and cleared by the first frame, either
	 * reconnect thread, quit, the delete result, the failure dialog and task_showlocalRecord.
	 */
	Timer timer_connect_req;

	/**
	 * Writes bmp as a JPEG at quality 90, replacing any file at imagePath. It returns true only
	 * when compress, flush and close all ran without throwing. Any exception, including one from a
	 * null bitmap, is printed and gives false after the stream is closed. A null or empty path
	 * returns false without touching the disk, and on success the file goes to the media scanner
	 * through addImageGallery.
	 */
	private boolean saveImage(String imagePath, Bitmap bmp)
	{
		boolean okFlag = false;
		if (imagePath != null && imagePath.length() > 0)
		{
			FileOutputStream fos = null;
			boolean ok = true;
			try
			{
				fos = new FileOutputStream(imagePath, false);
				bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				fos.flush();
				fos.close();
				okFlag = true;
			}
			catch (Exception e)
			{
				System.out.println("saveImage(.): " + e.getMessage());
				ok = false;
			}
			finally
			{
				if (!ok && fos != null)
				{
					try
					{
						fos.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
					okFlag = false;
				}
			}
			if (okFlag)
			{
				this.addImageGallery(new File(imagePath));
			}
		}
		return okFlag;
	}
	/**
	 * Writes a second copy of bmp, at quality 100, into a fixed folder under external storage,
	 * named by the current time in milliseconds, and inserts that file into MediaStore images. The
	 * closing scan broadcast uses the path argument, not this new file. IO errors are printed and
	 * the later steps still run, while other exceptions, such as from a null bitmap, reach the
	 * caller.
	 */
	public static void saveImageToGallery(Context context, Bitmap bmp, String path) {

	    File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");

	    if (!appDir.exists()) {

	        appDir.mkdir();

	    }

	    String fileName = System.currentTimeMillis() + ".jpg";

	    File file = new File(appDir, fileName);

	    try {

	        FileOutputStream fos = new FileOutputStream(file);
	        

	        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

	        fos.flush();

	        fos.close();

	    } catch (FileNotFoundException e) {

	        e.printStackTrace();

	    } catch (IOException e) {

	        e.printStackTrace();

	    }

	    try {
	        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    }

	    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

	}
	/**
	 * Saves the first frame, mBackBmp, as <UID>.jpg in the per-device folder and overwrites it
	 * each time, so the folder holds at most one such file. It runs only when the channel is
	 * connected and storage is mounted, and any exception is swallowed. Callers are
	 * receiveFrameData, on the thread that delivers frames, and startSavesnapshot, on a new
	 * thread.
	 */
	private void saveImageToSD()
	{
		try
		{
			if (mCamera != null && mCamera.isChannelConnected(mSelectedChannel) && isSDCardValid())
			{

				File sdDir = null;
				File myFile = null;
				// mkdir creates one level only, so the HongXiang folder must be made before the
				// per-device folder inside it.
				sdDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HongXiang/");
				myFile = new File(sdDir.getAbsolutePath() + "/" + mDevUID);

				if (!sdDir.exists())
				{
					try
					{
						sdDir.mkdir();
					}
					catch (SecurityException seexe)
					{
						seexe.printStackTrace();
					}
				}

				if (!myFile.exists())
				{
					try
					{
						myFile.mkdir();
					}
					catch (SecurityException seexe)
					{
						seexe.printStackTrace();
					}
				}			

				String FileName = myFile.getAbsoluteFile() + "/" + mDevUID + ".jpg";
				Log.e("adminliveview",FileName);
				int count = 0;

				boolean ok = false;
				// Tries up to three times; count ends the loop even when every write fails.
				do
				{
					ok = saveImage(FileName, mBackBmp);
					count += 1;
				}
				while (!ok && count < 3);

				if (ok)
				{
					saveImageToGallery(jakeadd_liveviewActivity.this, mBackBmp, FileName);

					mScanPath = FileName;
					if (conn != null)
						conn.disconnect();
					// A new connection is made for each image, and onMediaScannerConnected scans
					// mScanPath, so mScanPath must be set before connect.
					conn = new MediaScannerConnection(this, this);
					conn.connect();

				}

			}
		}
		catch (Exception ex)
		{

		}
	}
	
	/**
	 * Wires the snapshot, record, listen and talk controls on view1, the pan and zoom controls on
	 * view2, and the activity's setting and local-record buttons. It needs initView to have
	 * inflated view1 and view2, and it needs mDevice and mCamera to be non-null. The talk image's
	 * click listener is empty; its work is done in PicOnTouchClick.
	 */
	private void setImageBtn() {
		
		maddSettingBtn  = (ImageView)findViewById(R.id.add_setting);
		maddSettingBtn.setOnClickListener(new LiveViewSettingClickListener(this));
		
		mSnapshotImage = (ImageView)view1.findViewById(R.id.r_camer_camera);
		mSnapshotImage.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				jakeadd_snapshot();
			}
		});
		mRecordImage = (ImageView)view1.findViewById(R.id.r_camer_record);
		mRecordImage.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				jakeadd_record();
			}
		});
		mListenImage = (ImageView)view1.findViewById(R.id.r_camer_listen);
		mListenImage.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				jakeadd_listen();
			}
		});
		
		mSpeakImage = (ImageView)view1.findViewById(R.id.r_camer_speak);
		mSpeakImage.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
			}
		});
		mLocalRecordBtn = (Button)this.findViewById(R.id.showLocalRec);
		mLocalRecordBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				task_showlocalRecord();
			}
		});
	
		mSpeakImage.setOnTouchListener(new PicOnTouchClick());
		mZoomInImage = (ImageView)view2.findViewById(R.id.c_camer_phone_big);
		mZoomInImage.setOnTouchListener(new PicOnTouchClickZoomIn());
		mZoomOutImage = (ImageView)view2.findViewById(R.id.c_camer_phone_small);
		mZoomOutImage.setOnTouchListener(new PicOnTouchClickZoomOut());
		textZoomIn = (TextView)view2.findViewById(R.id.Label_zoom_in);
		textZoomOut = (TextView)view2.findViewById(R.id.Label_zoom_out);
		// Zoom controls and their labels are hidden only for P100 and GF-P100; other models that
		// get the second page keep them.
		if(mDevice.mAddDvsModuleStr.equals("P100")||mDevice.mAddDvsModuleStr.equals("GF-P100")){
			mZoomInImage.setVisibility(View.GONE);
			mZoomOutImage.setVisibility(View.GONE);
			textZoomIn.setVisibility(View.GONE);
			textZoomOut.setVisibility(View.GONE);
		}
		mPtzUp = (ImageView)view2.findViewById(R.id.c_camera_up);
		mPtzDown = (ImageView)view2.findViewById(R.id.c_camera_down);
		mPtzLeft = (ImageView)view2.findViewById(R.id.c_camera_left);
		mPtzRight = (ImageView)view2.findViewById(R.id.c_camera_right);
		mPtzAuto = (ImageView)view2.findViewById(R.id.c_camera_self);
		mPtzUp.setOnTouchListener(new PicOnTouchClickPTZup());
		mPtzDown.setOnTouchListener(new PicOnTouchClickPTZdown());
		mPtzLeft.setOnTouchListener(new PicOnTouchClickPTZleft());
		mPtzRight.setOnTouchListener(new PicOnTouchClickPTZright());
		mPtzAuto.setOnTouchListener(new PicOnTouchClickPTZauto());
		
		mListenImage.setImageResource(R.drawable.camera_listen);
		
		
		textCameraTitle = (TextView)findViewById(R.id.camera_title);
		textCameraTitle.setText(mCamera.getName());
	}
	
	/**
	 * Each pan button sends a pair of codes: PanCtrl_stdown with an even code on press and
	 * PanCtrl_stup with the next odd code on release, here 0 and 1. Any other action, such as a
	 * move or cancel, sends nothing, and every path returns false, leaving the event to the view.
	 */
	class PicOnTouchClickPTZup implements View.OnTouchListener
	{
		public boolean onTouch (View v, MotionEvent motionEvent){	
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){								
				mCamera.PanCtrl_stdown(mSelectedChannel,0, (byte)0);	
				playBeepSoundAndVibrate(2);
				mPtzUp.setImageDrawable(getResources().getDrawable(R.drawable.c_camera_up_on));
			}
			else
			{
				if (motionEvent.getAction() == MotionEvent.ACTION_UP){
					
					mCamera.PanCtrl_stup(mSelectedChannel,1, (byte)0);
					playBeepSoundAndVibrate(2);
					mPtzUp.setImageDrawable(getResources().getDrawable(R.drawable.c_camera_up_off));

				}
				else
				{
					return false;
				}
			}
			return false;
		}
	}
	/**
	 * Codes 2 on press and 3 on release.
	 */
	class PicOnTouchClickPTZdown implements View.OnTouchListener
	{
		public boolean onTouch (View v, MotionEvent motionEvent){	

			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){								
				mCamera.PanCtrl_stdown(mSelectedChannel,2, (byte)0);
				playBeepSoundAndVibrate(2);
				mPtzDown.setImageDrawable(getResources().getDrawable(R.drawable.c_camera_down_on));
			}
			else
			{
				if (motionEvent.getAction() == MotionEvent.ACTION_UP){							
					mCamera.PanCtrl_stup(mSelectedChannel,3, (byte)0);
					playBeepSoundAndVibrate(2);
					mPtzDown.setImageDrawable(getResources().getDrawable(R.drawable.c_camera_down_off));
				}
				else
				{
					return false;
				}
			}
			return false;
		}
	}
	/**
	 * Codes 4 on press and 5 on release.
	 */
	class PicOnTouchClickPTZleft implements View.OnTouchListener
	{
		public boolean onTouch (View v, MotionEvent motionEvent){	

			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){									
				mCamera.PanCtrl_stdown(mSelectedChannel,4, (byte)0);	
				playBeepSoundAndVibrate(2);
				mPtzLeft.setImageDrawable(getResources().getDrawable(R.drawable.c_camera_left_on));
			}
			else
			{
				if (motionEvent.getAction() == MotionEvent.ACTION_UP){
					
					mCamera.PanCtrl_stup(mSelectedChannel,5, (byte)0);	
					playBeepSoundAndVibrate(2);
					mPtzLeft.setImageDrawable(getResources().getDrawable(R.drawable.c_camera_left_off));
				}
				else
				{
					return false;
				}
			}
			return false;
		}
	}
	/**
	 * Codes 6 on press and 7 on release.
	 */
	class PicOnTouchClickPTZright implements View.OnTouchListener
	{
		public boolean onTouch (View v, MotionEvent motionEvent){	

			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){								
				mCamera.PanCtrl_stdown(mSelectedChannel,6, (byte)0);
				playBeepSoundAndVibrate(2);
				mPtzRight.setImageDrawable(getResources().getDrawable(R.drawable.c_camera_right_on));
			}
			else
			{
				if (motionEvent.getAction() == MotionEvent.ACTION_UP){
										
					mCamera.PanCtrl_stup(mSelectedChannel,7, (byte)0);
					playBeepSoundAndVibrate(2);
					mPtzRight.setImageDrawable(getResources().getDrawable(R.drawable.c_camera_right_off));
				}
				else
				{
					return false;
				}
			}
			return false;
		}
	}
	/**
	 * Codes 8 and 9. Unlike the four direction buttons, it gives no vibration.
	 */
	class PicOnTouchClickPTZauto implements View.OnTouchListener
	{
		public boolean onTouch (View v, MotionEvent motionEvent){	

			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){								
				mCamera.PanCtrl_stdown(mSelectedChannel,8, (byte)0);
				mPtzAuto.setImageDrawable(getResources().getDrawable(R.drawable.c_camera_self_on));
			}
			else
			{
				if (motionEvent.getAction() == MotionEvent.ACTION_UP){
					
					mCamera.PanCtrl_stup(mSelectedChannel,9, (byte)0);							
					mPtzAuto.setImageDrawable(getResources().getDrawable(R.drawable.c_camera_self_off));
				}
				else
				{
					return false;
				}
			}
			return false;
		}
	}
	
	
	
	/**
	 * Codes 16 and 17, with no vibration.
	 */
	class PicOnTouchClickZoomIn implements View.OnTouchListener
	{
		public boolean onTouch (View v, MotionEvent motionEvent){	

			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){								
				mCamera.PanCtrl_stdown(mSelectedChannel,16, (byte)0);
				mZoomInImage.setImageDrawable(getResources().getDrawable(R.drawable.c_camera_phone_big_on));
			}
			else
			{
				if (motionEvent.getAction() == MotionEvent.ACTION_UP){
										
					mCamera.PanCtrl_stup(mSelectedChannel,17, (byte)0);
					mZoomInImage.setImageDrawable(getResources().getDrawable(R.drawable.c_camera_phone_big_off));
				}
				else
				{
					return false;
				}
			}
			return false;
		}
	}
	/**
	 * Codes 18 and 19, with no vibration.
	 */
	class PicOnTouchClickZoomOut implements View.OnTouchListener
	{
		public boolean onTouch (View v, MotionEvent motionEvent){	

			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){								
				mCamera.PanCtrl_stdown(mSelectedChannel,18, (byte)0);
				mZoomOutImage.setImageDrawable(getResources().getDrawable(R.drawable.c_camera_phone_small_on));
			}
			else
			{
				if (motionEvent.getAction() == MotionEvent.ACTION_UP){
										
					mCamera.PanCtrl_stup(mSelectedChannel,19, (byte)0);
					mZoomOutImage.setImageDrawable(getResources().getDrawable(R.drawable.c_camera_phone_small_off));
				}
				else
				{
					return false;
				}
			}
			return false;
		}
	}
	
	/**
	 * Talking toggles once per press: ACTION_DOWN calls add_speak, while ACTION_UP only resets the
	 * icon, so a second press is what stops talking. On press, both branches of the first check
	 * show talk-on. A listen icon that shows off is switched back on, though listening itself is
	 * not started here.
	 */
	class PicOnTouchClick implements View.OnTouchListener
	{
	    public boolean onTouch (View v, MotionEvent motionEvent){	
	        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
				if(mSpeakImage.getDrawable().getCurrent().getConstantState().equals(
						getResources().getDrawable(R.drawable.camera_talk_off).getConstantState())){
					mSpeakImage.setImageResource(R.drawable.camera_talk_on);
				}
				else{
					mSpeakImage.setImageResource(R.drawable.camera_talk_on);
				}
				if(mListenImage.getDrawable().getCurrent().getConstantState().equals(
						getResources().getDrawable(R.drawable.camera_listen_off).getConstantState())){
					mListenImage.setImageResource(R.drawable.camera_listen);
				}
	        	add_speak();
        	}
			else
			{
				if (motionEvent.getAction() == MotionEvent.ACTION_UP)
				{
					mSpeakImage.setImageResource(R.drawable.camera_talk_off);
				}
				else
				{
					return false;
				}
			}
			return false;
		}
	}
	
	
	/**
	 * Toggles MP4 recording, but only while live; otherwise nothing happens, not even the icon
	 * update. Starting creates the file and hangs RecordVideo and RecordAudio on mCamera's frame
	 * listener fields, so frames flow into MP4Encoder. Stopping closes the file and detaches them.
	 * With no mounted storage, a toast is shown and the state is unchanged.
	 */
	private void task_Recording() {
		if (mIsLiving) {
			// 判断是否有外部存储设备sdcard
			if (isSDCardValid()) {
				File sdDir = null;
				File myFile = null;
				String PicPath;
				sdDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HongXiang/");
				myFile = new File(sdDir.getAbsolutePath() + "/" + mDevUID);
				if (!sdDir.exists())
				{
					try
					{
						sdDir.mkdir();
					}
					catch (SecurityException seexe)
					{
						
					}
				}
				if (!myFile.exists())
				{
					try
					{
						myFile.mkdir();
					}
					catch (SecurityException seexe)
					{
						
					}
				}
				

				// Recordings go to HongXiang/<UID>/VIDEO_<date>_<time>.mp4 under external storage.
				PicPath = myFile.getAbsoluteFile() + "/" + getRecordFileNameWithTime();

				if (!mIsRecording) {
					playBeepSoundAndVibrate(1);
					Toast.makeText(jakeadd_liveviewActivity.this, getText(R.string.toast_alert_start_record),
							Toast.LENGTH_SHORT).show();

					mIsRecording = true;
					MP4Encoder.createMP4File(PicPath);
					if (recordVideo == null)
					{
						recordVideo = new jakeadd_liveviewActivity.RecordVideo();
					}
					// Re-arming makes the next video frame allocate a buffer sized for that frame.
					recordVideo.SetFirst(true);
					mCamera.mTakeVideoFrameListener = recordVideo;
					if (recordAudio == null)
					{
						recordAudio = new jakeadd_liveviewActivity.RecordAudio();
					}
					mCamera.mTakeAudioFrameListener = recordAudio;
				} else {
					playBeepSoundAndVibrate(1);
					Toast.makeText(jakeadd_liveviewActivity.this, getText(R.string.toast_alert_end_record),
							Toast.LENGTH_SHORT).show();
					mIsRecording = false;
					closeRecord();
				}
			} else {
				Toast.makeText(jakeadd_liveviewActivity.this, getText(R.string.no_sdcard).toString(),
						Toast.LENGTH_SHORT).show();
			}

			mRecordImage.setImageResource((mIsRecording ? R.drawable.c_camera_record_on : R.drawable.c_camera_record_off));
		}
	}

	/**
	 * Builds VIDEO_, then the year with a two-digit month and day, an underscore, and a two-digit
	 * hour, minute and second, then .mp4. For example, 9:05:07 gives 090507 after the underscore.
	 * Names change only once per second, so recordings started in the same second get the same
	 * name.
	 */
	private static String getRecordFileNameWithTime() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		int mSecond = calendar.get(Calendar.MILLISECOND);

		StringBuffer fileName = new StringBuffer();
		fileName.append("VIDEO_");

		fileName.append(year);
		if (month < 10) {
			fileName.append('0');
		}
		fileName.append(month);
		if (date < 10) {
			fileName.append('0');
		}
		fileName.append(date);
		fileName.append('_');

		if (hour < 10) {
			fileName.append('0');
		}
		fileName.append(hour);
		
		if (minute < 10) {
			fileName.append('0');
		}
		fileName.append(minute);
		
		if (second < 10) {
			fileName.append('0');
		}
		fileName.append(second);
		
		fileName.append(".mp4");

		return fileName.toString();
	}

	/**
	 * True only when the external storage state is MEDIA_MOUNTED; read-only media counts as not
	 * valid.
	 */
	private static boolean isSDCardValid() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Uses the same pattern as getRecordFileNameWithTime but starts with M and ends with extension
	 * as given, dot included, so .jpg gives M<date>_<time>.jpg.
	 */
	private static String getFileNameWithTime(String extension) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);

		StringBuffer fileName = new StringBuffer();
		fileName.append('M');
		fileName.append(year);
		if (month < 10) {
			fileName.append('0');
		}
		fileName.append(month);
		if (date < 10) {
			fileName.append('0');
		}
		fileName.append(date);
		fileName.append('_');

		if (hour < 10) {
			fileName.append('0');
		}
		fileName.append(hour);
		if (minute < 10) {
			fileName.append('0');
		}
		fileName.append(minute);
		if (second < 10) {
			fileName.append('0');
		}
		fileName.append(second);

		fileName.append(extension);
		return fileName.toString();
	}

	/**
	 * Saves the latest frame, not the first, as a time-stamped JPEG in the per-device folder, then
	 * plays feedback and adds a gallery copy and a scan. It checks the channel connection rather
	 * than mIsLiving. Every failure, including an exception from any step, ends in a failure or
	 * no-storage toast.
	 */
	private void task_Snapshot() {
		try {
			if (mCamera != null && mCamera.isChannelConnected(mSelectedChannel)) {
				// 判断是否有外部存储设备sdcard
				if (isSDCardValid()) {
					File sdDir = null;
					File myFile = null;
					String PicPath;
					sdDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HongXiang/");
					myFile = new File(sdDir.getAbsolutePath() + "/" + mDevUID);
					if (!sdDir.exists())
					{
						try
						{
							sdDir.mkdir();
						}
						catch (SecurityException seexe)
						{
							seexe.printStackTrace();
						}
					}
					if (!myFile.exists())
					{
						try
						{
							myFile.mkdir();
						}
						catch (SecurityException seexe)
						{
							seexe.printStackTrace();
						}
					}			

					PicPath = myFile.getAbsoluteFile() + "/" + getFileNameWithTime(".jpg");
					
					int count = 0;

					boolean ok = false;
					do
					{
						// mBackBmpSnapshot is null until a frame arrives; saveImage then returns
						// false each time and the failure toast follows.
						ok = saveImage(PicPath, mBackBmpSnapshot);
						count += 1;
					}
					while (!ok && count < 3);

					if (ok)
					{
						playBeepSoundAndVibrate(0);
						Toast.makeText(jakeadd_liveviewActivity.this, getText(R.string.toast_take_snapshot_ok), Toast.LENGTH_SHORT).show();
						shootSound();
						saveImageToGallery(this, mBackBmpSnapshot, PicPath);

						mScanPath = PicPath;
						if (conn != null)
							conn.disconnect();
						conn = new MediaScannerConnection(this, this);
						conn.connect();
						
					}
					else
					{
						Toast.makeText(jakeadd_liveviewActivity.this, getText(R.string.toast_take_snapshot_failure), Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(jakeadd_liveviewActivity.this, getText(R.string.no_sdcard),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(jakeadd_liveviewActivity.this, getText(R.string.toast_take_snapshot_failure).toString(),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(jakeadd_liveviewActivity.this, getText(R.string.toast_take_snapshot_failure),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Restarts the stream with a quality mode chosen from the current frame size. mIsHDLDing flips
	 * on each call but does not affect the mode.
	 */
	private void task_changeHDLD()
	{
		int HDMode = 1; 

		if (!mIsHDLDing){
			mIsHDLDing = true;
		}
		else
		{
			mIsHDLDing = false;
		}
		
		// 1280×720 gives 3, and any other size, including 0×0 before the first frame, gives 1.
		HDMode = ((mVideoWidth == 1280 && mVideoHeight == 720) ? 3 : 1);
		Log.e("adminliveview","qutily " + HDMode);
		
		if (mIsListening)
		{
			mCamera.stopListening(mSelectedChannel);
		}
		

		if (mIsSpeaking)
		{
			mCamera.stopSpeaking(mSelectedChannel);
		}

		if (mIsRecording)
		{
			mCamera.stop_record();
		}

		// processDialog's message changes but it is not shown here; the visible wait indicator is
		// the TipUtil one.
		processDialog.setMessage(getText(R.string.process_seting_content));

		TipUtil.show(jakeadd_liveviewActivity.this, getString(R.string.progress_dialog_waiting), false);

		mIsRecording = false;
		mIsListening = false;
		mIsSpeaking = false;

		mRecordImage.setImageResource((mIsRecording ? R.drawable.c_camera_record_on : R.drawable.c_camera_record_off));
		mListenImage.setImageResource((mIsListening ? R.drawable.camera_listen : R.drawable.camera_listen_off));
		mSpeakImage.setImageResource((mIsSpeaking ? R.drawable.camera_talk_on : R.drawable.camera_talk_off));

		mCamera.stopShow(mSelectedChannel);
		// The stream control request, type 800, is sent between stopShow and startShow. It carries
		// the device's ChannelIndex rather than mSelectedChannel.
		mCamera.sendIOCtrl(mSelectedChannel, 800,
				AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq.parseContent(mDevice.ChannelIndex, (byte) HDMode));
		mCamera.startShow(mSelectedChannel);

		// Clearing mIsLiving lets the next frame pass the check in receiveFrameData even if its
		// size is unchanged. That sets mIsLiving again and closes the tip shown above.
		mIsLiving = false;
	}
	
	/**
	 * Stops the connect timer and every stream, detaches the monitor, then opens
	 * LocalRecordActivity with HongXiang/<UID> and the UID. The flags are cleared here, so
	 * onResume restarts the show on return but not the audio.
	 */
	final void task_showlocalRecord()
	{
		if (timer_connect_req != null) {
			timer_connect_req.cancel();
			timer_connect_req = null;
		}
		
		if (monitor != null) {
			monitor.deattachCamera();
		}

		if (mCamera != null) {

			if (mIsListening)
			{
				mCamera.stopListening(mSelectedChannel);
			}
			if (mIsSpeaking)
			{
				mCamera.stopSpeaking(mSelectedChannel);
			}

			if (mIsRecording)
			{
				mCamera.stop_record();
			}

			mIsRecording = false;
			mIsListening = false;
			mIsSpeaking = false;

			mRecordImage.setImageResource((mIsRecording ? R.drawable.c_camera_record_on
					: R.drawable.c_camera_record_off));
			mListenImage.setImageResource((mIsListening ? R.drawable.camera_listen : R.drawable.camera_listen_off));
			mSpeakImage.setImageResource((mIsSpeaking ? R.drawable.camera_talk_on : R.drawable.camera_talk_off));

			mCamera.stopShow(mSelectedChannel);
		}

		Intent intent = new Intent();
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HongXiang/" + mDevice.UID;
		Bundle bundle1 = new Bundle();
		bundle1.putString("path", path);
		bundle1.putString("dev_uid", mDevice.UID);

		intent.setClass(jakeadd_liveviewActivity.this, LocalRecordActivity.class);
		intent.putExtras(bundle1);
		startActivity(intent);
	}

	// Encodes one 16-bit linear PCM sample as G.711 mu-law
	byte LinearToMuLawSample(short sample)
	{
		// sign moves bit 15 of the sample into 0x80. -1000 >> 8 is -4, whose low byte has bit 7
		// set, so sign is 0x80; 1000 >> 8 is 3, so sign is 0.
		int sign = (sample >> 8) & 0x80;
		if (sign != 0)
		{
			sample = (short) -sample;
		}
		// Clipping at 32635 keeps biased at most 32767, so it still fits in a short; 1000 becomes
		// 1132.
		short biased = (short) ((sample > 32635 ? (short) 32635 : sample) + 132);
		// For 1132: 1132 >> 7 is 8, so the exponent is 3. 1132 >> 6 is 17, whose low four bits
		// give mantissa 1.
		byte exponent = MuLawCompressTable[(biased >> 7) & 0xff];
		int mantissa = (biased >> (exponent + 3)) & 0xf;
		// The code bits are inverted on output. For 1000 that is ~0x31, the byte 0xCE; for -1000
		// the sign adds 0x80, giving ~0xB1, which is 0x4E.
		return (byte) ~(mantissa | ((exponent << 4) | sign));
	}

	/**
	 * Forwards stream statistics for the selected channel only, as
	 * JAKE_STS_CHANGE_CHANNEL_STREAMINFO. The bit rate and counts are dropped, so the message only
	 * dismisses the waiting UI.
	 */
	@Override
	public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm, int frameCount,
                                 int incompleteFrameCount)
	{
		if (mCamera == camera && avChannel == mSelectedChannel)
		{

			Bundle bundle = new Bundle();
			bundle.putInt("avChannel", avChannel);
			Message msg = handler.obtainMessage();
			msg.what = JAKE_STS_CHANGE_CHANNEL_STREAMINFO;
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	@Override
	public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp)
	{
		if (null != bmp)
		{
			// Only the very first non-null frame is kept in mBackBmp. If it is under 1280 wide or
			// under 720 high it is saved straight away: a 640×360 frame is saved, a 1280×720 one
			// is not. The save runs on the thread that delivers frames.
			if (null == this.mBackBmp)
			{
				this.mBackBmp = bmp;
				if(mBackBmp.getWidth() < 1280 || mBackBmp.getHeight() < 720) {
					saveImageToSD();
				}
			}

			mBackBmpSnapshot = bmp;
		}
		// Passes for the first frame of the selected channel, and afterwards whenever the size
		// changes or mIsLiving was cleared; for example, 1280×720 followed by 640×360 enters
		// again.
		if (null != bmp && mCamera == camera && avChannel == mSelectedChannel
				&& (bmp.getWidth() != mVideoWidth || bmp.getHeight() != mVideoHeight || !mIsLiving))
		{
			mVideoWidth = bmp.getWidth();
			mVideoHeight = bmp.getHeight();
			mIsLiving = true;
			Log.e("adminliveview","Size: " + mVideoWidth +"*"+ mVideoHeight);
			
			TipUtil.close();
			// Listening starts automatically only once. mBlistenFlag stays true, so later passes
			// leave audio as the user set it.
			if (!mBlistenFlag)
			{
				mBlistenFlag = true;
				mCamera.startListening(mSelectedChannel);
				mIsListening = true;
			}		
			
			// Both timers are cancelled and cleared at the first live frame, which ends the
			// reconnect and timeout checks for the rest of the activity.
			if (timer_connect_req != null)
			{
				timer_connect_req.cancel();
				timer_connect_req = null;
			}
			if (timer_timeout_req != null)
			{
				timer_timeout_req.cancel();
				timer_timeout_req = null;
			}
		}

	}

	/**
	 * Closes the MP4 file and then detaches both frame listeners; the caller updates mIsRecording.
	 */
	private void closeRecord()
	{
		MP4Encoder.closeMP4File();
		mCamera.mTakeVideoFrameListener = null;
		mCamera.mTakeAudioFrameListener = null;
	}
	
	/**
	 * Same sequence as startReconnectadd: a new thread unregisters, clears the connect timer,
	 * reconnects, registers, starts, and posts reConnect_Camera.
	 */
	final void startReconnect() {
		new Thread(new Runnable() {
			public void run() {

				if (mCamera != null) {
					mCamera.unregisterIOTCListener(jakeadd_liveviewActivity.this);
				}

				if (timer_connect_req != null) {
					timer_connect_req.cancel();
					timer_connect_req = null;
				}

				if (mCamera != null) {
					mCamera.disconnect();
					mCamera.connect(mDevUID);
					mCamera.registerIOTCListener(jakeadd_liveviewActivity.this);
					mCamera.start(0, mDevice.View_Account, mDevice.View_Password);
					
				}

				handler_jakeadd_reconnect.post(reConnect_Camera);
			}
		}).start();
	}

	/**
	 * Forwards resultCode as the message code, with the channel, into handler's shared switch.
	 */
	@Override
	public void receiveChannelInfo(final Camera camera, final int avChannel, int resultCode)
	{
		if (mCamera == camera && avChannel == mSelectedChannel)
		{
			Bundle bundle = new Bundle();
			bundle.putInt("avChannel", avChannel);
			Message msg = handler.obtainMessage();
			msg.what = resultCode;
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	/**
	 * Forwards replies from any channel, with the payload under data. handler reads only
	 * avChannel, so the payload is not used there.
	 */
	@Override
	public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
		if (mCamera == camera) {
			Bundle bundle = new Bundle();
			bundle.putInt("avChannel", avChannel);
			bundle.putByteArray("data", data);
			Message msg = handler.obtainMessage();
			msg.what = avIOCtrlMsgType;
			msg.setData(bundle);
			handler.sendMessage(msg);
		}

	}
	
	/**
	 * Forwards session results with an empty bundle, so handler reads channel 0 for them.
	 */
	@Override
	public void receiveSessionInfo(Camera camera, int resultCode) {
		if (mCamera == camera) {
			Bundle bundle = new Bundle();

			Message msg = handler.obtainMessage();
			msg.what = resultCode;
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	public void shootSound()
	{
		// A new pool is built on every call, so the sample loaded into it always gets ID 1, which
		// play() below relies on. The previous call's pool is released first.
		if (soundPool != null)
			soundPool.release();
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool.load(this, R.raw.camera_click, 1);
		soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
	}

	/**
	 * Needs both timers to exist first, as onCreate arranges; scheduling on a null Timer or a
	 * cancelled one throws.
	 */
	public void timerTask() {
		final TimerTask task2 = new TimerTask() {
			public void run() {
				startReconnectadd();
			}
		};
		final TimerTask task1 = new TimerTask() {
			public void run() {
				handler_jakeadd_timeout.post(runnable_timeout);
			}
		};
		
		
		// task2 first fires after 5 s. The thread it starts cancels and clears timer_connect_req,
		// which stops the later 5-second runs, and a frame that arrived earlier prevents it
		// entirely. task1 posts the timeout check every 60 s until a frame or onDestroy cancels
		// timer_timeout_req.
		timer_connect_req.schedule(task2, 5000, 5000);
		timer_timeout_req.schedule(task1, 60000, 60000);
	}

	/**
	 * Only the monitor is looked up in the landscape layout; the pager and buttons are not set up
	 * again. The old monitor is detached before the new one attaches, and zoom is capped at 3.
	 */
	private void setupViewInLandscapeLayout() {
		setContentView(R.layout.liveview_landscape);

		if (monitor != null) {
			monitor.deattachCamera();
		}

		monitor = null;
		monitor = (Monitor) findViewById(R.id.monitor_l);
		monitor.setMaxZoom(3.0f);

		monitor.attachCamera(mCamera, mSelectedChannel);
	}

	/**
	 * Portrait rebuilds the pager and buttons through initView before swapping monitors.
	 */
	private void setupViewInPortraitLayout() {
		setContentView(R.layout.liveview_potrait);

		initView();

		if (monitor != null) {
			monitor.deattachCamera();
		}

		monitor = null;
		monitor = (Monitor) findViewById(R.id.monitor_p);
		monitor.setMaxZoom(3.0f);

		monitor.attachCamera(mCamera, mSelectedChannel);
	}

	/**
	 * Reads the orientation from the resources rather than newConfig and rebuilds the matching
	 * layout; any other orientation value changes nothing.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Configuration config = getResources().getConfiguration();
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setupViewInLandscapeLayout();
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setupViewInPortraitLayout();
		}
	}
	
	/**
	 * Only request code 1000211 with RESULT_OK is handled, and the title takes dev_nickname. A
	 * dev_delete value of 100 also stops the timer, monitor, listener and streams and finishes
	 * with channel -200. Other values only rename.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000211)
		{
			switch (resultCode)
			{
			case RESULT_OK:

				Bundle bundle = data.getExtras();
				String mNickname = bundle.getString("dev_nickname");
				final int delCam = bundle.getInt("dev_delete");
				
				textCameraTitle.setText(mNickname);
				
				
				
				if (delCam == 100)
				{
					Log.e("abcefg", "abcabcabcabc");
					if (timer_connect_req != null) {
						timer_connect_req.cancel();
						timer_connect_req = null;
					}
					
					if (monitor != null) {
						monitor.deattachCamera();
					}

					if (mCamera != null) {
						mCamera.unregisterIOTCListener(this);
						if (mIsListening)
						{
							mCamera.stopListening(mSelectedChannel);
						}
						if (mIsSpeaking)
						{
							mCamera.stopSpeaking(mSelectedChannel);
						}
						if (mIsRecording)
						{
							mCamera.stop_record();
						}
					}

					Bundle bundle1 = new Bundle();
					bundle1.putString("dev_uuid", mDevUUID);
					bundle1.putString("dev_uid", mDevUID);
					bundle1.putByteArray("snapshot", mBackBmpByte);
					bundle1.putInt("camera_channel", -200);

					Intent intent = new Intent();
					intent.putExtras(bundle1);
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
			}
		}
	}
	/**
	 * Inflates the two pager pages. view2 is paged in only for P100, GF-P100 and GF-AF100, for any
	 * model containing GF-AF, or when CheckLocalDvsInfo finds a local entry with one of the first
	 * three models, and only then are page dots built. view2 is inflated and wired either way.
	 * setImageBtn runs last because it reads both views.
	 */
	private void initView()
	{
		viewPager=(ViewPager) findViewById(R.id.vp_contains);

		// These lookups pass layout IDs to findViewById; the inflated views just below replace
		// both fields.
		view1=findViewById(R.layout.view1);
		view2=findViewById(R.layout.view2);

		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);
		view1 = inflater.inflate(R.layout.view1, null);
		view2 = inflater.inflate(R.layout.view2, null);

		//将两个界面加入list中
		viewList=new ArrayList<View>();
		viewList.add(view1);
		// Order matters: CheckLocalDvsInfo runs only when the first three checks fail, and it can
		// overwrite mDevice.mAddDvsModuleStr, which setImageBtn then reads to hide zoom.
		if(mDevice.mAddDvsModuleStr.equals("P100")||mDevice.mAddDvsModuleStr.equals("GF-P100")||mDevice.mAddDvsModuleStr.equals("GF-AF100")||CheckLocalDvsInfo(mDevice.UID)
				|| mDevice.mAddDvsModuleStr.contains("GF-AF")){
			viewList.add(view2);
			rg_nav_content = (RadioGroup)this.findViewById(R.id.rg_nav_content);
			rg_nav_content.removeAllViews();
			// Two 30×30 dots with IDs 0 and 1 are added, the first checked; the page change
			// listener below is empty.
			for (int i = 0; i < 2; i++)
			{
				RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radio_button, null);
				radioButton.setId(i);
				radioButton.setLayoutParams(new ActionBar.LayoutParams(30, 30));
				if (i == 0)
					radioButton.setChecked(true);
				else
					radioButton.setChecked(false);

				rg_nav_content.addView(radioButton);
			}
		}

		PagerAdapter mPagerAdapter = new PagerAdapter(){

			@Override
			public int getCount() {
				return viewList.size();//返回页卡的数量
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Identity comparison works because instantiateItem returns the page view itself
				// as its key.
				return arg0==arg1;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView(viewList.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(viewList.get(position));
				return viewList.get(position);
			}

		};

		//绑定适配器
		viewPager.setAdapter(mPagerAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		setImageBtn();
	}
	
	/**
	 * Order matters here. mCamera and mDevice are looked up before initView, which reads mDevice
	 * without a check, so a matching DeviceInfo must exist. The timers are created just before
	 * timerTask schedules on them. When no camera matches, streaming and the waiting tip are
	 * skipped but the timers still start.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		int screenOrientation;
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.liveview_potrait);

		Bundle bundle = this.getIntent().getExtras();
		mDevUID = bundle.getString("dev_uid");
		mDevUUID = bundle.getString("dev_uuid");
		mConnStatus = bundle.getString("conn_status");
		mSelectedChannel = bundle.getInt("camera_channel");

		

		// Both UID and UUID must match, ignoring case, and the first match wins.
		for (MyCamera camera : MainActivity.CameraList)
		{
			if (mDevUID.equalsIgnoreCase(camera.getUID()) && mDevUUID.equalsIgnoreCase(camera.getUUID()))
			{
				mCamera = camera;
				break;
			}
		}

		for (DeviceInfo device : MainActivity.DeviceList)
		{
			if (mDevUID.equalsIgnoreCase(device.UID) && mDevUUID.equalsIgnoreCase(device.UUID))
			{
				mDevice = device;
				break;
			}
		}		

		processDialog = new ProgressDialog(this);
		processDialog.setMessage(getText(R.string.progress_dialog_waiting));
		handler.post(new LiveViewInitBeepTask(this));

		initView();

		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		screenOrientation = display.getOrientation();
		
		// Rotation 0 or 180 counts as portrait, and 90 or 270 as landscape.
		if(screenOrientation == Surface.ROTATION_0 || screenOrientation == Surface.ROTATION_180)
		{
			setupViewInPortraitLayout();
		}
		else
		{
			setupViewInLandscapeLayout();
		}
		
		if (mCamera != null)
		{
			
			mCamera.registerIOTCListener(this);
			// A camera is connected and started here only when it has no session. Only then are
			// three requests sent on channel 0: SMsgAVIoctrlGetSupportStreamReq as type 808, the
			// device info request, and SMsgAVIoctrlGetAudioOutFormatReq as type 810.
			if(!mCamera.isSessionConnected())
			{
				mCamera.connect(mDevUID);

				mCamera.start(0, mDevice.View_Account, mDevice.View_Password);

				mCamera.sendIOCtrl(0, 808,
									AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());
				mCamera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_REQ,
									AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());

				mCamera.sendIOCtrl(0, 810,
									AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
			}
			// The show starts in both cases. The first handler message or live frame closes the
			// waiting tip shown next.
			mCamera.startShow(mSelectedChannel);
			TipUtil.show(jakeadd_liveviewActivity.this, getString(R.string.progress_dialog_waiting), false);
		
		}
		
		// The popup is inflated with an empty selection listener and is not shown in this method.
		LayoutInflater damageTypeInflater = LayoutInflater.from(this);
		final View damageType_layout = damageTypeInflater.inflate(R.layout.add_setting_popup, null);
		RadioGroup pickPicTypeRadioGroup = (RadioGroup) damageType_layout.findViewById(R.id.pickPictypeRadioGroup);
		pickPicTypeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) { 

				
			}
		});
		
		
		timer_connect_req = new Timer();
		timer_timeout_req = new Timer();
		timerTask();
		

		
	}

	/**
	 * Back runs quit, which sets the result, and then the key goes to the superclass as usual;
	 * other keys go straight to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			quit(); 
		}
		
		return super.onKeyDown(keyCode, event); 
	}
	
	/**
	 * Stops the connect timer, detaches the monitor, unregisters the listener and stops the active
	 * audio and recording, then sets a result carrying the live channel. It neither stops the show
	 * nor clears the flags, and it does not call finish itself.
	 */
	private void quit()
	{
		if (timer_connect_req != null) {
			timer_connect_req.cancel();
			timer_connect_req = null;
		}
		
		if (monitor != null) {
			monitor.deattachCamera();
		}

		if (mCamera != null) {
			mCamera.unregisterIOTCListener(this);
			if (mIsListening)
			{
				mCamera.stopListening(mSelectedChannel);
			}
			if (mIsSpeaking)
			{
				mCamera.stopSpeaking(mSelectedChannel);
			}
			if (mIsRecording)
			{
				mCamera.stop_record();
			}
		}

		Bundle bundle = new Bundle();
		bundle.putString("dev_uuid", mDevUUID);
		bundle.putString("dev_uid", mDevUID);
		bundle.putByteArray("snapshot", mBackBmpByte);
		bundle.putInt("camera_channel", mSelectedChannel);

		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		Log.e("LIVEVIEW", "Quit123");
	}
	@Override
	protected void onStart() {

		super.onStart();
	}

	/**
	 * Asks the media scanner to index the file as image/jpeg, with no completion callback.
	 */
	private void addImageGallery(File file) {
	    MediaScannerConnection.scanFile(this, new String[] { file.getAbsolutePath() }, new String[] { "image/jpeg" }, null);
	}

	/**
	 * closeRecord runs only while mIsRecording is set; the timeout timer and the scanner
	 * connection are then released.
	 */
	@Override
	protected void onDestroy() {

		
		super.onDestroy();
		
		if(mIsRecording){
			closeRecord();	
		}

		if (timer_timeout_req != null) {
			timer_timeout_req.cancel();
			timer_timeout_req = null;
		}

		if (conn != null)
			conn.disconnect();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Called once the connection made after a save is ready, and scans whatever mScanPath holds at
	 * that moment.
	 */
	@Override
	public void onMediaScannerConnected() {
		conn.scanFile(mScanPath, FILE_TYPE);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {

	}

	@Override
	protected void onResume() {
		super.onResume();

		if (monitor != null) {
			monitor.attachCamera(mCamera, mSelectedChannel);
		}

		if (mCamera != null) {
			mCamera.startShow(mSelectedChannel);
			// onPause stopped the audio but kept the flags, so it starts again here.
			if (mIsListening)
				mCamera.startListening(mSelectedChannel);
			if (mIsSpeaking)
				mCamera.startSpeaking(mSelectedChannel);
		}
		// shakeToAP goes out 200 ms after each resume, through handlerTT on the main thread.
		handlerTT.postDelayed(runnableTT, 200L);
	}
	
	@Override
	protected void onPause() {
		super.onPause();


		// Streams stop here but the flags stay set, so later teardown calls see the same state
		// and onResume starts listening and speaking again.
		if (mCamera != null) {
			if (mIsListening)
			{
				mCamera.stopListening(mSelectedChannel);
			}
			if (mIsSpeaking)
			{
				mCamera.stopSpeaking(mSelectedChannel);
			}
			if (mIsRecording)
			{
				mCamera.stop_record();
			}
			mCamera.stopShow(mSelectedChannel);
		}
		
		// The monitor is detached after stopShow; onResume reattaches it before startShow.
		if (monitor != null) {
			monitor.deattachCamera();
		}
	}

	/**
	 * Builds each player once, and only while playBeep is true: mediaPlayer plays camera_click and
	 * mediaPlayerREC plays beep_new, both at BEEP_VOLUME on the music stream. The music stream
	 * also becomes the one the volume keys control. A failed prepare leaves the player null, so
	 * its playback is skipped.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.camera_click);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException | IllegalArgumentException e) {
				mediaPlayer = null;
			}
		}
		
		if (playBeep && mediaPlayerREC == null) {
			
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayerREC = new MediaPlayer();
			mediaPlayerREC.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayerREC.setOnCompletionListener(beepListenerREC);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep_new);
			try {
				mediaPlayerREC.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayerREC.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayerREC.prepare();
			} catch (IOException | IllegalArgumentException e) {
				mediaPlayerREC = null;
			}
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};
	
	/**
	 * Rewinds the record beep, so playBeepSoundAndVibrate(1) plays it from the start each time.
	 */
	private final MediaPlayer.OnCompletionListener beepListenerREC = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayerREC) {
			mediaPlayerREC.seekTo(0);
		}
	};

	/**
	 * ViewSwitcher.ViewFactory hook that supplies a plain TextView.
	 */
	@Override
	public View makeView() {
		TextView t = new TextView(this);
		return t;
	}
	
	/**
	 * Converts each frame of the selected channel with MyCamera.yuv420sp into nv21 and hands it to
	 * MP4Encoder. Frames from other cameras or channels are ignored, and the method always returns
	 * 0.
	 */
	class RecordVideo implements VideoFrameListener
	{
		byte[] nv21;
		private boolean rev_first_frame;

		public int OnVideoFrameCallBack(Camera camera, int avChannel, byte[] imgBuf, int width, int height, int imgFmt)
		{
			if (camera == mCamera && avChannel == mSelectedChannel)
			{
				if (rev_first_frame)
				{
					// Sized width×height×3 bytes from the first frame after SetFirst(true), for
					// example 921,600 bytes for 640×480, and reused for later frames.
					nv21 = new byte[width * height * 3];
					rev_first_frame = false;
				}
				MyCamera.yuv420sp(imgBuf, nv21, width, height);
				MP4Encoder.addMP4FrameData(nv21, width, height);
			}

			return 0;
		}

		public void SetFirst(boolean first)
		{
			rev_first_frame = first;
		}
	}

	/**
	 * Passes the selected channel's audio bytes to MP4Encoder as received; other cameras and
	 * channels are ignored.
	 */
	class RecordAudio implements AudioFrameListener
	{
		public void OnAudioFrameCallBack(Camera camera, int avChannel, byte[] arg2, int arg3)
		{
			if (camera == mCamera && avChannel == mSelectedChannel)
			{
				MP4Encoder.addMP4AudioData(arg2);
			}
		}
	}
}
