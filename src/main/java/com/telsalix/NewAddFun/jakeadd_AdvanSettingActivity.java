/*
 * Advanced settings screen for one networked camera. onCreate finds the device record, camera
 * connection and local settings entry in MainActivity's static lists by UUID and UID, registers
 * itself as that camera's IOTC listener and sends a batch of status requests. Camera replies reach
 * receiveIOCtrlData, which hands them to messageHandler as messages. Each settings tap opens a
 * sub-screen with startActivityForResult, and onActivityResult sends the matching set request to
 * the camera, updates the row's label and shows the progress dialog. onDestroy unregisters the
 * listener, stops the refresh timer and drops queued messages before the screen closes.
 */
package com.telsalix.NewAddFun;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telsalix.RedXiang.DatabaseManager;
import com.telsalix.RedXiang.DeviceInfo;
import com.telsalix.RedXiang.DvsSettingInfo;
import com.telsalix.RedXiang.Jake_EmailMotiniActivity;
import com.telsalix.RedXiang.MainActivity;
import com.telsalix.RedXiang.MyCamera;
import com.telsalix.RedXiang.jakeadd_DeviceInfoactivity;
import com.telsalix.RedXiang.jakeadd_DvsRecordModeactivity;
import com.telsalix.RedXiang.jakeadd_DvsVideoFlipactivity;
import com.telsalix.RedXiang.jakeadd_Dvsenumactivity;
import com.telsalix.RedXiang.jakeadd_Dvsyidongactivity;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import support.ui.tip.TipUtil;

public class jakeadd_AdvanSettingActivity extends Activity implements IRegisterIOTCListener {
	/**
	 * Connection found in MainActivity.CameraList in onCreate. Every set request and the status
	 * requests go through it, and receiveIOCtrlData accepts only messages from this same instance.
	 */
	MyCamera camera = null;
	DeviceInfo deviceInfo = null;
	private DvsSettingInfo dvsSettingInfo = null;
	ProgressDialog progressDialog;
	/**
	 * Static, so the flag is shared by every instance of this screen rather than held per device.
	 */
	static boolean inProgress = false;
	String deviceVersion;
	int totalSpace;
	int remainingSpace;
	/**
	 * Static list of access points that showWifiDialog reads to fill its spinner. It outlives this
	 * activity, so a later dialog can show entries from an earlier scan.
	 */
	static List<AVIOCTRLDEFs.SWifiAp> wifiApList = new ArrayList<AVIOCTRLDEFs.SWifiAp>();
	static String cachedString;
	private ImageView deviceInfoButton;
	private ImageView wifiButton;
	private ImageView videoFlipButton;
	private ImageView passwordButton;
	private ImageView recordModeButton;
	private ImageView motionButton;
	private ImageView envModeButton;
	private ImageView emailButton;
	private ImageView deleteButton;
	TextView wifiStatusLabel;
	TextView videoFlipLabel;
	TextView recordModeLabel;
	TextView motionLabel;
	TextView envModeLabel;
	/**
	 * Holds the dialog most recently built by showPasswordDialog or showPasswordChangeDialog, so
	 * its listeners can reach it after the method returns.
	 */
	AlertDialog passwordDialog = null;
	// 视频质量
	int videoQuality = -1;
	// 判断是否需要翻转
	int videoFlip = -1;
	// 环境模式
	int envMode = -1;
	// 录像模式
	int recordType = -1;
	// 侦测灵敏度
	int motionLevel = -1;

	/**
	 * Shows the device nickname. A click on it opens name editing, and the result comes back to
	 * onActivityResult under code 1000212.
	 */
	private TextView nicknameView;
	private ImageView thumbnailView;
	
	/**
	 * Timer for the periodic refresh task
	 */
	Timer refreshTimer;
	
	/**
	 * Handles IOCtrl messages received from the camera
	 */
	Handler messageHandler = new AdvanSettingMessageHandler(this);
	
	final String intToIpString(int addr) {
		byte[] b = new byte[4];
		StringBuffer addressBuffer = new StringBuffer();
		b[3] = (byte) (addr & 0xFF);
		b[2] = (byte) (addr >>> 8);
		b[1] = (byte) (addr >>> 16);
		b[0] = (byte) (addr >>> 24);
		addressBuffer.append(b[0] & 0xFF).append('.').append(b[1] & 0xFF).append('.').append(b[2] & 0xFF).append('.').append(b[3] & 0xFF);
		return addressBuffer.toString();
	}
	
	// byte[] to string
	static String bytesToString(byte[] data) {
		// Copies bytes until the first zero byte, as in a C string, and ignores everything after
		// it. For {0x41, 0x42, 0, 0x43} only "AB" is kept. With no zero byte, the whole array is
		// used.
		ByteArrayOutputStream sb = new ByteArrayOutputStream();
		for (int index = 0; index < data.length; ++index) {
			if (data[index] != '\0') {
				sb.write(data[index]);
			} else {
				break;
			}
		}

		// names such as access points come as UTF-8
		return new String(sb.toByteArray(), StandardCharsets.UTF_8);
	}
	
	/**
	 * 安全提示对话框.
	 */
	private void showSafetyDialog() {
		// The positive and negative buttons get separate listener objects, each holding this
		// activity, so each choice runs its own code.
		new AlertDialog.Builder(jakeadd_AdvanSettingActivity.this)
         .setIcon(android.R.drawable.ic_dialog_alert)
         .setTitle("Acme Vision")
         .setMessage(this.getText(2131099983))
         .setPositiveButton(this.getText(2131099984), new AdvanSettingMessageListener(this))
         .setNegativeButton(this.getText(2131099985),
            new AdvanSettingConfirmListener(this) )
         .show();
	}

	/**
	 * 更改密码对话框.
	 */
	final void showPasswordDialog() {
		// Builds the change-password dialog from a layout with three password fields: old, new and
		// repeated new. The confirm listener gets all three fields and reads them when it is
		// clicked.
		passwordDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, 2131165279)).create();
		passwordDialog.setTitle(2131099664);
		passwordDialog.setIcon(android.R.drawable.ic_menu_more);

		LayoutInflater factory = passwordDialog.getLayoutInflater();
		View modifyListView = factory.inflate(2130903102, null);
		passwordDialog.setView(modifyListView);

		EditText oldPasswordEditText = (EditText) modifyListView.findViewById(2131231020);
		EditText newPasswordEditText = (EditText) modifyListView.findViewById(2131231021);
		EditText newPasswordBisEditText = (EditText) modifyListView.findViewById(2131231022);
		Button confirmButton = (Button) modifyListView.findViewById(2131230793);
		Button cancelButton = (Button) modifyListView.findViewById(2131230794);
		// The dialog is stored in passwordDialog before show(), so the listeners can dismiss it
		// later.
		confirmButton.setOnClickListener(new PasswordChangeConfirmListener(this,oldPasswordEditText, newPasswordEditText,newPasswordBisEditText));
		cancelButton.setOnClickListener(new CloseWaitDialogListener(this));
		passwordDialog.show();
	}

	/**
	 * 请求DVS设备信息
	 */
	private void requestDeviceStatus() {
		// Sends one query after another to the camera: WiFi list, environment mode, recording
		// mode, device info and motion detection, then video mode and stream quality for this
		// channel. The answers arrive later through receiveIOCtrlData, so no value is read here.
		camera.GFGetWiFiListReq();
		camera.GFGetWiFiListReq();
		camera.GFGetDvsEnvModeReq();
		camera.GFGetDvsRecordingModeReq();
		camera.GFGetDvsInfo();
		camera.GFGetMotionDetectionReq();

		// Message type 882 carries a get-video-mode request for this channel. Message type 802
		// below asks for the stream control setting, which is the video quality.
		camera.sendIOCtrl(0, 882,
				AVIOCTRLDEFs.SMsgAVIoctrlGetVideoModeReq
						.parseContent(deviceInfo.ChannelIndex));
		// 视频清晰度
		camera.sendIOCtrl(0, 802,
				AVIOCTRLDEFs.SMsgAVIoctrlGetStreamCtrlReq
						.parseContent(deviceInfo.ChannelIndex));

		if (camera != null) {
			// Runs WifiScanTask first 6000 ms from now and then every 6000 ms. onDestroy cancels
			// this timer, so the task stops when the screen closes.
			refreshTimer = new Timer();
			refreshTimer.schedule(new WifiScanTask(this), 6000, 6000);
		}
	}

	private void bindViews() {
		// Connects every row of the layout to its own listener class holding this activity. A tap
		// on the thumbnail closes the screen. The TextViews kept here are the labels
		// onActivityResult rewrites after each change.
		thumbnailView = (ImageView) findViewById(2131230890);
		thumbnailView.setOnClickListener(new FinishActivityListener(this));
		deviceInfoButton = (ImageView) findViewById(R.id.advan_device_info);
		deviceInfoButton.setOnClickListener(new OpenDeviceInfoListener(this));
		wifiButton = (ImageView) findViewById(R.id.advan_wifi);
		wifiButton.setOnClickListener(new ShowWifiDialogListener(this));
		videoFlipButton = (ImageView) findViewById(R.id.advan_video_flip);
		videoFlipButton.setOnClickListener(new OpenVideoFlipListener(this));
		passwordButton = (ImageView) findViewById(R.id.advan_password);
		passwordButton.setOnClickListener(new OpenPasswordChangeListener(this));
		recordModeButton = (ImageView) findViewById(R.id.advan_record_mode);
		recordModeButton.setOnClickListener(new OpenRecordModeListener(this));
		motionButton = (ImageView) findViewById(R.id.advan_motion);
		motionButton.setOnClickListener(new OpenMotionSettingsListener(this));
		envModeButton = (ImageView) findViewById(R.id.advan_env_mode);
		envModeButton.setOnClickListener(new OpenEnvModeListener(this));
		deleteButton = (ImageView) findViewById(R.id.advan_delete);
		deleteButton.setOnClickListener(new ShowDeleteConfirmListener(this));
		emailButton = (ImageView) findViewById(R.id.advan_email);
		emailButton.setOnClickListener(new OpenEmailListener(this));
		wifiStatusLabel = (TextView) findViewById(2131230898);
		videoFlipLabel = (TextView) findViewById(2131230901);
		recordModeLabel = (TextView) findViewById(2131230907);
		motionLabel = (TextView) findViewById(2131230910);
		envModeLabel = (TextView) findViewById(2131230914);
		nicknameView = (TextView) findViewById(2131230891);
		nicknameView.setOnClickListener(new ModifyNameClickListener(this));
	}

	/**
	 * 打开设备信息设置界面.
	 */
	final void openDeviceInfo() {
		// Passes the device identity and credentials plus the firmware version and storage totals
		// kept in this activity. The result comes back under request code 1000213.
		Bundle bundle = new Bundle();
		Intent intent = new Intent();

		bundle.putLong("db_id", deviceInfo.DBID);
		bundle.putString("dev_uuid", deviceInfo.UUID);
		bundle.putString("dev_uid", deviceInfo.UID);
		bundle.putString("view_acc", deviceInfo.View_Account);
		bundle.putString("view_pwd", deviceInfo.View_Password);
		bundle.putString("dev_nickname", deviceInfo.NickName);
		bundle.putInt("camera_channel", deviceInfo.ChannelIndex);
		bundle.putString("dev_version", deviceVersion);
		bundle.putInt("dev_ntotal", totalSpace);
		bundle.putInt("dev_nshengyu", remainingSpace);
		intent.putExtras(bundle);

		intent.setClass(jakeadd_AdvanSettingActivity.this, jakeadd_DeviceInfoactivity.class);
		startActivityForResult(intent, 1000213);
	}

	final void openWifiSettings() {
		// Wifi settings need no sub-screen; they are changed in a dialog on this screen.
		showWifiDialog();
	}

	/**
	 * 打开视频翻转设置界面.
	 */
	final void openVideoFlip() {
		// videoFlip stays -1 until the device has reported it, and a tap does nothing until then.
		// Quality is passed along so the sub-screen can show both settings, and the result returns
		// under 1000215.
		if (videoFlip != -1) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();

			bundle.putLong("db_id", deviceInfo.DBID);
			bundle.putString("dev_uuid", deviceInfo.UUID);
			bundle.putString("dev_uid", deviceInfo.UID);
			bundle.putString("view_acc", deviceInfo.View_Account);
			bundle.putString("view_pwd", deviceInfo.View_Password);
			bundle.putString("dev_nickname", deviceInfo.NickName);
			bundle.putInt("camera_channel", deviceInfo.ChannelIndex);
			bundle.putInt("dev_flip", videoFlip);
			bundle.putInt("dev_videoquality", videoQuality);
			intent.putExtras(bundle);

			intent.setClass(jakeadd_AdvanSettingActivity.this, jakeadd_DvsVideoFlipactivity.class);
			startActivityForResult(intent, 1000215);
		}
	}

	final void openPasswordChange() {
		// Uses showPasswordChangeDialog, whose buttons use PasswordChangeSubmitListener and
		// CancelWaitDialogListener.
		showPasswordChangeDialog();
	}

	/**
	 * 打开录像模式设置界面.
	 */
	final void openRecordMode() {
		// Opens nothing until the device has reported a recording mode (recordType not -1). The
		// result returns under 1000216.
		if (recordType != -1) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();

			bundle.putLong("db_id", deviceInfo.DBID);
			bundle.putString("dev_uuid", deviceInfo.UUID);
			bundle.putString("dev_uid", deviceInfo.UID);
			bundle.putString("view_acc", deviceInfo.View_Account);
			bundle.putString("view_pwd", deviceInfo.View_Password);
			bundle.putString("dev_nickname", deviceInfo.NickName);
			bundle.putInt("dev_recordtype", recordType);
			intent.putExtras(bundle);

			intent.setClass(jakeadd_AdvanSettingActivity.this, jakeadd_DvsRecordModeactivity.class);
			startActivityForResult(intent, 1000216);
		}
	}

	/**
	 * 打开移动侦测设置界面.
	 */
	final void openMotionSettings() {
		// Opens nothing until the device has reported a motion sensitivity. The stored value is a
		// step from 0 to 4, and onActivityResult turns it into a percentage before sending it to
		// the camera.
		if (motionLevel != -1) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();

			bundle.putLong("db_id", deviceInfo.DBID);
			bundle.putString("dev_uuid", deviceInfo.UUID);
			bundle.putString("dev_uid", deviceInfo.UID);
			bundle.putString("view_acc", deviceInfo.View_Account);
			bundle.putString("view_pwd", deviceInfo.View_Password);
			bundle.putString("dev_nickname", deviceInfo.NickName);
			bundle.putInt("dev_yidong", motionLevel);
			intent.putExtras(bundle);

			intent.setClass(jakeadd_AdvanSettingActivity.this, jakeadd_Dvsyidongactivity.class);
			startActivityForResult(intent, 1000217);
		}
	}

	/**
	 * 打开环境模式设置界面.
	 */
	final void openEnvMode() {
		// Opens nothing until the device has reported its environment mode. The result returns
		// under 1000214.
		if (envMode != -1) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();

			bundle.putLong("db_id", deviceInfo.DBID);
			bundle.putString("dev_uuid", deviceInfo.UUID);
			bundle.putString("dev_uid", deviceInfo.UID);
			bundle.putString("view_acc", deviceInfo.View_Account);
			bundle.putString("view_pwd", deviceInfo.View_Password);
			bundle.putString("dev_nickname", deviceInfo.NickName);
			bundle.putInt("camera_channel", deviceInfo.ChannelIndex);
			bundle.putInt("dev_mEnvMode", envMode);
			intent.putExtras(bundle);

			intent.setClass(jakeadd_AdvanSettingActivity.this, jakeadd_Dvsenumactivity.class);
			startActivityForResult(intent, 1000214);
		}
	}

	final void showDeleteConfirm() {
		// Only the positive button's DeleteDeviceConfirmListener acts on the device; the negative
		// button gets AdvanSettingCancelListener.
		new AlertDialog.Builder(jakeadd_AdvanSettingActivity.this)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(this.getText(2131099809))
		.setMessage(this.getText(2131099817))
		.setPositiveButton(this.getText(2131099698),new DeleteDeviceConfirmListener(this))
		.setNegativeButton(this.getText(2131099697),new AdvanSettingCancelListener(this)).show();
	}

	/**
	 * 打开邮件设置界面.
	 */
	final void openEmail() {
		// 设备不在局域网且网络状态不为 2 时,显示警告消息.
		if (!deviceInfo.mAddBflagLan_jake && camera.mnNetStatus != 2) {
			new AlertDialog.Builder(jakeadd_AdvanSettingActivity.this)
            .setTitle(getString(2131099961))
            .setMessage(getString(2131099962))
            .setPositiveButton(getString(2131099698),new AdvanSettingIgnoreListener(this))
            .create().show();
		}else {
			// The email screen is opened only when the stored LAN IP string is not "Test". In that
			// case nothing happens and no message is shown.
			if (!deviceInfo.mAddDvsLanIPStr.equals("Test")) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("dev_uuid", deviceInfo.UUID);
				bundle.putString("dev_uid", deviceInfo.UID);

				intent.setClass(jakeadd_AdvanSettingActivity.this, Jake_EmailMotiniActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	/**
	 * 显示WiFi对话框.
	 */
	private void showWifiDialog() {
		// Builds a WiFi dialog from the static access point list. Spinner entries are the SSIDs
		// with their zero padding removed. Choosing an entry fills in its mode and encryption
		// labels, and confirm submits the chosen access point with the typed password.
		AlertDialog wifiDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, 2131165279)).create();
		wifiDialog.setTitle(this.getText(2131099665));
		wifiDialog.setIcon(android.R.drawable.ic_menu_more);

		LayoutInflater factory = wifiDialog.getLayoutInflater();

		View wifiListView = factory.inflate(2130903101,
				null);
		wifiDialog.setView(wifiListView);
		Spinner wifiApSpinner = (Spinner) wifiListView
				.findViewById(2131231015);
		TextView wifiModeTextView = (TextView) wifiListView
				.findViewById(2131231016);
		TextView wifiEncryptionTextView = (TextView) wifiListView
				.findViewById(2131231017);
		EditText wifiPasswordEditText = (EditText) wifiListView
				.findViewById(2131231018);
		CheckBox showPasswordCheckBox = (CheckBox) wifiListView
				.findViewById(2131231019);
		Button confirmButton = (Button) wifiListView
				.findViewById(2131230793);
		Button cancelButton = (Button) wifiListView
				.findViewById(2131230794);

		// The spinner array and wifiApList use the same order, so a spinner position also indexes
		// the matching SWifiAp.
		String[] wifiApStrings = new String[wifiApList.size()];
		for (int index = 0; index < wifiApList.size(); ++index) {
			wifiApStrings[index] = bytesToString(wifiApList
					.get(index).ssid);
		}

		// With no scanned access points there is nothing to choose, so every input and the confirm
		// button are disabled. Cancel stays active so the dialog can still be closed.
		if (wifiApList.size() == 0) {
			wifiApSpinner.setEnabled(false);
			confirmButton.setEnabled(false);
			showPasswordCheckBox.setEnabled(false);
			wifiPasswordEditText.setEnabled(false);
		}

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, wifiApStrings);

		arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 绑定 Adapter到控件
		wifiApSpinner.setAdapter(arrayAdapter);
		wifiApSpinner.setOnItemSelectedListener(new WifiApSelectListener(this,
				wifiEncryptionTextView, wifiModeTextView));
		int paddingLeft = showPasswordCheckBox.getPaddingLeft();
		float density = this.getResources().getDisplayMetrics().density;
		// Adds 5 dp of left padding to the checkbox, turned into pixels with the screen density.
		// At density 2.0 this adds 10 px to the existing padding.
		showPasswordCheckBox.setPadding((int) (5.0f * density) + paddingLeft,
				showPasswordCheckBox.getPaddingTop(),
				showPasswordCheckBox.getPaddingRight(),
				showPasswordCheckBox.getPaddingBottom());
		showPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this,wifiPasswordEditText));
		// The submit listener gets the dialog so it can close it after sending.
		confirmButton.setOnClickListener(new WifiSettingsSubmitListener(this,wifiPasswordEditText, wifiApSpinner,wifiDialog));
		cancelButton.setOnClickListener(new DialogDismissListener(this,wifiDialog));

		wifiDialog.show();
	}

	/**
	 * 更改密码对话框.
	 */
	private void showPasswordChangeDialog() {
		// Opened from the password row through openPasswordChange. It uses the same layout and
		// view ids as showPasswordDialog but different button listeners.
		passwordDialog = new AlertDialog.Builder(new ContextThemeWrapper(this,
				2131165279)).create();
		passwordDialog.setTitle(2131099664);
		passwordDialog.setIcon(android.R.drawable.ic_menu_more);

		LayoutInflater factory = passwordDialog.getLayoutInflater();
		View modifyListView = factory.inflate(2130903102,
				null);
		passwordDialog.setView(modifyListView);

		EditText oldPasswordEditText = (EditText) modifyListView
				.findViewById(2131231020);
		EditText newPasswordEditText = (EditText) modifyListView
				.findViewById(2131231021);
		EditText newPasswordBisEditText = (EditText) modifyListView
				.findViewById(2131231022);
		Button confirmButton = (Button) modifyListView
				.findViewById(2131230793);
		Button cancelButton = (Button) modifyListView
				.findViewById(2131230794);
		// All three password fields go to the listener, which reads their text only when the
		// button is clicked.
		confirmButton.setOnClickListener(new PasswordChangeSubmitListener(this,oldPasswordEditText,newPasswordEditText, newPasswordBisEditText));
		cancelButton.setOnClickListener(new CancelWaitDialogListener(this));
		passwordDialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Request codes match the startActivityForResult calls above. Each branch acts only on
		// RESULT_OK, so a cancelled sub-screen leaves the local values and the camera unchanged.
		switch (requestCode) {
		case 1000212:
			switch (resultCode) {
			case Activity.RESULT_OK:
				// The nickname is written both to the label and to the shared DeviceInfo, so
				// MainActivity's list shows the new name too.
				Bundle bundle = intent.getExtras();
				String mstrNickName = bundle.getString("dev_nickname");
				nicknameView.setText(mstrNickName);
				deviceInfo.NickName = mstrNickName;
				break;
			}
			break;

		case 1000213:
			switch (resultCode) {
			case Activity.RESULT_OK:
				// On OK, the remaining space is set to the total space, so a later visit to the
				// info screen passes equal values.
				remainingSpace = totalSpace;

				break;
			}
			break;

		case 1000214:
			switch (resultCode) {
			case Activity.RESULT_OK:
				Bundle bundle = intent.getExtras();
				envMode = bundle.getInt("dev_mEnvMode");
				Log.e("admindemo", "abc" + envMode + "  ");
				// The mode is sent as a single byte. Mode 0 sets the label to "50Hz" and mode 1 to
				// "60Hz". Any other value sends the request but leaves the label as it was.
				if (envMode != -1) {
					camera.sendIOCtrl(
							0,
							864,
							AVIOCTRLDEFs.SMsgAVIoctrlSetEnvironmentReq
									.parseContent(deviceInfo.ChannelIndex,
											(byte) envMode));
				}
				if (envMode == 0) {
					envModeLabel.setText("50Hz");
				} else if (envMode == 1) {
					envModeLabel.setText("60Hz");
				}

				progressDialog.setMessage(jakeadd_AdvanSettingActivity.this.getText(2131099883));
				progressDialog.show();
				break;
			}
			break;

		case 1000215:
			switch (resultCode) {
			case Activity.RESULT_OK:
				Bundle bundle = intent.getExtras();
				int flip = bundle.getInt("dev_flip");
				int videoqualit = bundle.getInt("dev_videoquality");
				// A set request goes out only if the old value was known and the returned one
				// differs. Sending flip 2 over flip 0 sends type 880, while a matching value sends
				// nothing. Quality below follows the same rule with type 800.
				if (videoFlip != -1 && videoFlip != flip) {
					videoFlip = flip;
					camera.sendIOCtrl(
							0,
							880,
							AVIOCTRLDEFs.SMsgAVIoctrlSetVideoModeReq
									.parseContent(deviceInfo.ChannelIndex,
											(byte) videoFlip));
					progressDialog.setMessage(jakeadd_AdvanSettingActivity.this.getText(2131099883));
					progressDialog.show();
				}
				if (videoQuality != -1 && videoQuality != videoqualit) {
					videoQuality = videoqualit;
					camera.sendIOCtrl(
							0,
							800,
							AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq
									.parseContent(deviceInfo.ChannelIndex,
											(byte) videoQuality));
					progressDialog.setMessage(jakeadd_AdvanSettingActivity.this.getText(2131099883));
					progressDialog.show();
				}

				String flipLabel = "";

				// The label is rebuilt from the current videoFlip whether or not it changed.
				// Values 0 to 3 each pick their own string, and anything else clears the label.
				if (videoFlip == 0) {
					flipLabel = getString(2131100002);
				} else if (videoFlip == 1) {
					flipLabel = getString(2131100003);
				} else if (videoFlip == 2) {
					flipLabel = getString(2131100004);
				} else if (videoFlip == 3) {
					flipLabel = getString(2131100005);
				}
				videoFlipLabel.setText(flipLabel);

				break;
			}
			break;

		case 1000216:
			switch (resultCode) {
			case Activity.RESULT_OK:
				Bundle bundle = intent.getExtras();
				recordType = bundle.getInt("dev_recordtype");
				Log.e("admindemo", "abc" + recordType + "  ");
				// The recording type is sent as an int, not a byte. The label strings cover types
				// 0, 1 and 2, and any other value shows an empty label.
				if (recordType != -1) {
					camera.sendIOCtrl(
							0,
							784,
							AVIOCTRLDEFs.SMsgAVIoctrlSetRecordReq
									.parseContent(deviceInfo.ChannelIndex,
											recordType));
				}

				String recoder = recordType == 0 ? getString(2131100006)
						: recordType == 1 ? getString(2131100007)
								: recordType == 2 ? getString(2131100008)
										: "";
				recordModeLabel.setText(recoder);
				progressDialog.setMessage(jakeadd_AdvanSettingActivity.this.getText(2131099883));
				progressDialog.show();

				break;
			}
			break;

		case 1000217:
			switch (resultCode) {
			case Activity.RESULT_OK:
				Bundle bundle = intent.getExtras();
				motionLevel = bundle.getInt("dev_yidong");
				Log.e("admindemo", "abc" + motionLevel + "  ");
				if (motionLevel != -1) {
					// Turns the 0 to 4 sensitivity step into a percentage for the camera: 0 gives
					// 0, 1 gives 25, 2 gives 50, 3 gives 75 and 4 gives 100. Any other value also
					// sends 0, so a step of 3 goes out as 75.
					int level = motionLevel == 0 ? 0 : motionLevel == 1 ? 25
							: motionLevel == 2 ? 50 : motionLevel == 3 ? 75
									: motionLevel == 4 ? 100 : 0;

					camera.sendIOCtrl(
							0,
							804,
							AVIOCTRLDEFs.SMsgAVIoctrlSetMotionDetectReq
									.parseContent(deviceInfo.ChannelIndex,
											level));
				}

				// Steps 0 to 4 each have a label string. -1 and any value outside that range both
				// give an empty label.
				String yidong = motionLevel == 0 ? getString(2131100009)
						: motionLevel == 1 ? getString(2131100010)
								: motionLevel == 2 ? getString(2131100011)
										: motionLevel == 3 ? getString(2131100012)
												: motionLevel == 4 ? getString(2131100013)
														: motionLevel == -1 ? "" : "";
				motionLabel.setText(yidong);
				progressDialog.setMessage(jakeadd_AdvanSettingActivity.this.getText(2131099883));
				progressDialog.show();
				break;
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are bound before the device lookup. The listeners hold only this activity, so they
		// can be attached before deviceInfo and camera are known.
		setContentView(2130903082);
		bindViews();
		Bundle bundle = this.getIntent().getExtras();
		String uuid = bundle.getString("dev_uuid");
		String uid = bundle.getString("dev_uid");
		// The match ignores case and requires both UUID and UID. The first match wins and later
		// duplicates are skipped. If nothing matches, deviceInfo stays null.
		for (DeviceInfo device : MainActivity.DeviceList) {
			if (uuid.equalsIgnoreCase(device.UUID)
					&& uid.equalsIgnoreCase(device.UID)) {
				deviceInfo = device;
				break;
			}
		}

		// Registering the listener here is what lets receiveIOCtrlData receive this camera's
		// replies. onDestroy undoes it.
		for (MyCamera mCamera : MainActivity.CameraList) {
			if (uuid.equalsIgnoreCase(mCamera.getUUID())
					&& uid.equalsIgnoreCase(mCamera.getUID())) {
				camera = mCamera;
				camera.registerIOTCListener(this);
				break;
			}

		}

		// Local settings are matched by UID only, unlike the two lookups above.
		for (DvsSettingInfo device : MainActivity.LocalDvsSettingList) {
			if (uid.equalsIgnoreCase(device.UID)) {
				dvsSettingInfo = device;
				break;
			}

		}
		// progressDialog must exist before any result comes back, because each onActivityResult
		// branch shows it.
		progressDialog = new ProgressDialog(this);
		requestDeviceStatus();

		if (deviceInfo.View_Password.equals("admin")) {
			Log.e("abc", "abc" + dvsSettingInfo.Dvssetting);
			if (dvsSettingInfo.Dvssetting == 0) {
				// Dvssetting is set to 1 in memory and in the database before the safety dialog is
				// shown. So for a device whose view password is "admin", the dialog appears only
				// the first time; later visits show the tip instead.
				dvsSettingInfo.Dvssetting = 1;
				new DatabaseManager(this).updateDeviceSettingByUID(

				dvsSettingInfo.UID, 1);

				showSafetyDialog();
			} else {
				TipUtil.show(this, this.getString(2131099883), false);
			}
		} else {
			TipUtil.show(this, this.getString(2131099883), false);
		}

		// The thumbnail is expected at <external storage>/HongXiang/<UID>/<UID>.jpg.
		String thumbFileName = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/HongXiang/"
				+ deviceInfo.UID
				+ "/"
				+ deviceInfo.UID + ".jpg";

		BitmapFactory.Options option = new BitmapFactory.Options();
		Bitmap thumbBit = null;
		// BitmapFactory treats a sample size below 1 like 1, so the thumbnail is decoded at full
		// size.
		option.inSampleSize = 0;
		// 若缩略图存在，将其显示在缩略图控件上
		if (new File(thumbFileName).exists()) {
			thumbBit = BitmapFactory.decodeFile(thumbFileName, option);
		}
		// thumbBit stays null when the file is missing, which clears the thumbnail view.
		thumbnailView.setImageBitmap(thumbBit);
		nicknameView.setText(deviceInfo.NickName);
	}

	@Override
	protected void onDestroy() {
		// The listener is removed first, so no new IOCtrl data is queued once the handler's
		// callbacks and messages are dropped below.
		if (camera != null)
			camera.unregisterIOTCListener(this);
		if (refreshTimer != null)
			refreshTimer.cancel();
		// Dropping pending messages stops the handler from working on views of a destroyed
		// activity.
		messageHandler.removeCallbacksAndMessages(null);
		super.onDestroy();

		// Returns the current nickname with dev_delete 0 to the screen that opened this one, the
		// same result the back key sets.
		Bundle bundle = new Bundle();
		bundle.putString("dev_nickname", deviceInfo.NickName);
		bundle.putInt("dev_delete", 0);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(Activity.RESULT_OK, intent);

		finish();
	}

	/**
	 * 按下系统按键处理.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Sends back the possibly edited nickname with dev_delete 0 and closes the screen. The
			// key is still passed on to the default handling afterwards.
			Bundle bundle = new Bundle();
			bundle.putString("dev_nickname", deviceInfo.NickName);
			bundle.putInt("dev_delete", 0);
			Intent intent = new Intent();
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);

			finish();
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * IOTC 消息接收.
	 */
	@Override
	public void receiveChannelInfo(Camera camera, int sessionChannel,
			int avChannel) {
	}

	@Override
	public void receiveSessionInfo(Camera camera, int resultCode) {
	}

	/**
	 * IOCtrl消息接收.
	 */
	@Override
	public void receiveIOCtrlData(final Camera camera, int sessionChannel,
			int avIOCtrlMsgType, byte[] data) {

		// Compares by identity, so replies from other registered cameras are ignored.
		if (this.camera == camera) {
			Bundle bundle = new Bundle();
			bundle.putInt("sessionChannel", sessionChannel);
			bundle.putByteArray("data", data);
			// The message type becomes msg.what, and the channel and raw payload go in the bundle,
			// so the handler can switch on the type and parse the bytes.
			Message msg = new Message();
			msg.what = avIOCtrlMsgType;
			msg.setData(bundle);
			messageHandler.sendMessage(msg);
		}

	}

	@Override
	public void receiveFrameData(Camera camera, int sessionChannel, Bitmap bmp) {
	}

	@Override
	public void receiveFrameInfo(Camera camera, int sessionChannel,
			long bitRate, int frameRate, int onlineNm, int frameCount,
			int incompleteFrameCount) {
	}

}
