/*
 * Builds the camera list screen once the network is available, then fills shared static lists from
 * three database tables. Cameras connect on a background thread. Every IOTC callback is repackaged
 * by sendToHandler into a Message for DeviceStatusHandler, tagged with the camera's UUID and UID,
 * so the results are handled through that handler rather than on the IOTC threads.
 * onActivityResult takes new cameras under request 0, live view returns under request 1 and
 * refreshes under request 2. liveUID is set when request 1 starts and cleared when its result
 * comes back. quit stops and disconnects every camera and empties the lists, while onDestroy only
 * detaches this instance.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.telsalix.NewAddFun.jakeAdd_FeedbackActivity;
import com.telsalix.setCameraWifi.InputPwd_Activity;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * The camera list: saved cameras load from the database, each with a MyCamera that connects; a
 * timer re-checks them and tags cameras found on the LAN.
 */
public class MainActivity extends Activity implements IRegisterIOTCListener {

	/**
	 * These lists are static, so they outlive this activity. The shown code adds to DeviceList and
	 * CameraList only in pairs, which keeps index i of one matched to index i of the other.
	 */
	public static List<DeviceInfo> DeviceList = new ArrayList<DeviceInfo>();
	public static List<MyCamera> CameraList = new ArrayList<MyCamera>();
	public static List<DeviceInfo> LanCameraInfoList = new ArrayList<DeviceInfo>();
	public static List<DvsSettingInfo> LocalDvsSettingList = new ArrayList<DvsSettingInfo>();
	public static List<GFLocalDvsParamOBJ> LocalDvsParamList = new ArrayList<GFLocalDvsParamOBJ>();

	/**
	 * verifyCameraLimit compares against this value: at 99 cameras the add button stays enabled,
	 * and at 100 it is disabled.
	 */
	private static final int CAMERA_MAX_LIMITS = 100;
	private static final int NOTIFICATION_ID_RUNNING = 0;
	private static final int NOTIFICATION_ID_EVENT = 1;
	private static final String NOTIFICATION_CHANNEL = "camera";
	/**
	 * This is the period of CheckStatusTask in milliseconds, so it runs every 30 s after a first
	 * run with no delay.
	 */
	private static final long CHECK_STATUS_PERIOD = 30000;

	MyCamera selectedCamera = null;
	DeviceInfo selectedDevice = null;
	MyCamera selectedCameraReconadd = null;
	DeviceInfo selectedDeviceReconadd = null;
	DeviceListAdapter adapter;
	String[] allFiles;
	IconContextMenu iconContextMenu;

	private ListView listView;
	private View addDeviceTip;
	private Button btnAddCamera;
	private View noNetworkView;
	private Timer timer;
	// UID of the camera the live view has open; the timer leaves it to the live view.
	private String liveUID = "";

	/**
	 * Every session, channel and IOCtrl callback is reposted to this handler by sendToHandler.
	 */
	private Handler handler = new DeviceStatusHandler(this);

	public static void showAlert(Context context, CharSequence title, CharSequence message, CharSequence btnTitle) {
		new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert).setTitle(title)
				.setMessage(message).setPositiveButton(btnTitle, new AlertOkListener()).show();
	}

	public static boolean isExistDevice(String uid) {
		for (DeviceInfo device : DeviceList) {
			// The comparison ignores case, so "abc" matches a stored "ABC". A null uid makes
			// equalsIgnoreCase return false, and an empty list gives false.
			if (device.UID.equalsIgnoreCase(uid))
				return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		noNetworkView = findViewById(R.id.layoutNoNetwork);
		findViewById(R.id.btnNetworkRetry).setOnClickListener(new NetworkRetryClickListener(this));

		// Without a network the list is not built here. The adapter guard in setupView lets it be
		// called later without building it twice.
		if (isNetworkAvailable()) {
			setupView();
		} else {
			noNetworkView.setVisibility(View.VISIBLE);
			new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(getText(R.string.tips_warning)).setMessage(getText(R.string.txtNoNetworkConnection))
					.setPositiveButton(getText(R.string.btn_set_network), new SettingsDialogListener(this, this))
					.setNegativeButton(getText(R.string.cancel), new DismissDialogListener(this)).show();
		}
	}

	final boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager or no active network both count as unavailable.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	final void setupView() {
		// A non-null adapter means the view is already built, and returning here keeps the footer,
		// listeners and timer from being added a second time.
		if (adapter != null)
			return;
		noNetworkView.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.lstCameraList);
		addDeviceTip = findViewById(R.id.layoutAddDeviceTip);
		btnAddCamera = (Button) findViewById(R.id.btnAddCamera);
		btnAddCamera.setOnClickListener(new AddCameraClickListener(this));
		findViewById(R.id.btnAddDeviceTip).setOnClickListener(new AddDeviceTipClickListener(this));

		// the row after the cameras opens the add form (DeviceItemClickListener)
		TextView addRow = new TextView(this);
		addRow.setText(R.string.txtAddCamera);
		addRow.setPadding(30, 30, 30, 30);
		// The footer is added before setAdapter because older ListView versions reject
		// addFooterView once an adapter is set.
		listView.addFooterView(addRow);
		adapter = new DeviceListAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DeviceItemClickListener(this));
		listView.setOnItemLongClickListener(new DeviceLongClickListener(this));

		// The lists are loaded first so that the tip, the camera limit and the notification text
		// all see the loaded camera count.
		initCameraList();

		setAddDeviceTipVisible();
		verifyCameraLimit();
		startOnGoingNotification(getRunningText());

		timer = new Timer();
		// The timer thread runs CheckStatusTask immediately and then every CHECK_STATUS_PERIOD
		// until quit or onDestroy cancels it.
		timer.schedule(new CheckStatusTask(this), 0, CHECK_STATUS_PERIOD);
	}

	/**
	 * Loads the saved cameras, their settings and models, then connects every camera. Lists that
	 * already hold cameras (the activity was created again) are kept.
	 */
	private void initCameraList() {
		// When the activity is created again, the static lists still hold connected cameras. They
		// are only re-registered to this new instance, since onDestroy unregistered the old one.
		if (CameraList.size() > 0) {
			for (MyCamera camera : CameraList)
				camera.registerIOTCListener(this);
			return;
		}
		// The lists are cleared before loading so that rows already present are not added twice.
		DeviceList.clear();
		LocalDvsSettingList.clear();
		LocalDvsParamList.clear();

		DatabaseManager manager = new DatabaseManager(this);
		SQLiteDatabase db = manager.getReadableDatabase();
		Cursor cursor = db.query(DatabaseManager.TABLE_DEVICE, new String[] { "_id", "dev_nickname", "dev_uid",
				"view_acc", "view_pwd", "event_notification", "camera_channel", "snapshot", "ask_format_sdcard" },
				null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			long dbid = cursor.getLong(0);
			String nickname = cursor.getString(1);
			String uid = cursor.getString(2);
			String viewAcc = cursor.getString(3);
			String viewPwd = cursor.getString(4);
			byte[] snapshot = cursor.getBlob(7);
			// A null or zero-length blob leaves the device with no bitmap instead of trying to
			// decode it.
			Bitmap bmp = (snapshot != null && snapshot.length > 0) ? DatabaseManager.getBitmapFromByteArray(snapshot) : null;

			MyCamera camera = new MyCamera(nickname, uid, viewAcc, viewPwd);
			DeviceInfo device = new DeviceInfo(dbid, camera.getUUID(), nickname, uid, viewAcc, viewPwd,
					getText(R.string.connstus_connecting).toString(), cursor.getInt(5), cursor.getInt(6), bmp);
			// Only a stored value of exactly 1 turns the SD card format prompt on; 0 or any other
			// value turns it off.
			device.ShowTipsForFormatSDCard = cursor.getInt(8) == 1;
			camera.registerIOTCListener(this);
			DeviceList.add(device);
			CameraList.add(camera);
		}
		cursor.close();

		cursor = db.query(DatabaseManager.TABLE_DEVICE_SETTING, new String[] { "dev_uid", "dvs_setting" }, null, null,
				null, null, "_id");
		while (cursor.moveToNext())
			LocalDvsSettingList.add(new DvsSettingInfo(cursor.getString(0), cursor.getInt(1)));
		cursor.close();

		cursor = db.query(DatabaseManager.TABLE_DVS_PARAM, new String[] { "dev_uid", "dvs_model" }, null, null, null,
				null, "_id");
		while (cursor.moveToNext())
			LocalDvsParamList.add(new GFLocalDvsParamOBJ(cursor.getString(0), cursor.getString(1)));
		cursor.close();
		// The database is closed only after all three tables have been read through the same
		// handle.
		db.close();

		// These snapshots let the background loop run while the shared lists change. Index i of
		// devices still matches index i of cameras.
		final List<MyCamera> cameras = new ArrayList<MyCamera>(CameraList);
		final List<DeviceInfo> devices = new ArrayList<DeviceInfo>(DeviceList);
		// Connecting runs off the UI thread, one camera after another in list order.
		new Thread(new Runnable() {
			public void run() {
				for (int i = 0; i < cameras.size(); i++)
					connectCamera(cameras.get(i), devices.get(i));
			}
		}).start();
	}

	private static void connectCamera(MyCamera camera, DeviceInfo device) {
		// start opens channel 0 with the view account and password after connect, and the two
		// IOCtrl requests go out on channel 0 after start.
		camera.connect(device.UID);
		camera.start(0, device.View_Account, device.View_Password);
		camera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_REQ, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
		camera.sendIOCtrl(0, 808, AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());
	}

	final void initContextMenu() {
		iconContextMenu = new IconContextMenu(this);
		// The ids 1 to 6 passed here are the values CameraMenuClickListener receives for each
		// item.
		iconContextMenu.addItem(getText(R.string.ctxReconnect), android.R.drawable.ic_menu_rotate, 1);
		iconContextMenu.addItem(getText(R.string.ctxEditCamera), android.R.drawable.ic_menu_edit, 2);
		iconContextMenu.addItem(getText(R.string.ctxViewEvent), android.R.drawable.ic_menu_agenda, 3);
		iconContextMenu.addItem(getText(R.string.ctxViewSnapshot), android.R.drawable.ic_menu_gallery, 4);
		iconContextMenu.addItem(getText(R.string.btnEmailSetting), android.R.drawable.ic_dialog_email, 5);
		iconContextMenu.addItem(getText(R.string.ctxRemoveCamera), android.R.drawable.ic_menu_delete, 6);
		iconContextMenu.setOnClickListener(new CameraMenuClickListener(this));
	}

	final void setAddDeviceTipVisible() {
		if (addDeviceTip != null)
			addDeviceTip.setVisibility(DeviceList.size() == 0 ? View.VISIBLE : View.GONE);
	}

	final void verifyCameraLimit() {
		if (btnAddCamera != null)
			btnAddCamera.setEnabled(CameraList.size() < CAMERA_MAX_LIMITS);
	}

	private String getRunningText() {
		// With 3 cameras, for example, ntfCameraRunning is formatted with 3. With none, the app
		// name is used instead.
		if (CameraList.size() == 0)
			return String.format(getText(R.string.ntfAppRunning).toString(), getText(R.string.app_name).toString());
		return String.format(getText(R.string.ntfCameraRunning).toString(), CameraList.size());
	}

	private Notification.Builder notificationBuilder() {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// API 26 and above need a channel. Creating one that already exists with the same id does
		// nothing, so this can run on every call.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
					getText(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, NOTIFICATION_CHANNEL);
		} else {
			builder = new Notification.Builder(this);
		}
		Intent intent = new Intent(this, MainActivity.class);
		// SINGLE_TOP with CLEAR_TOP brings back the existing list screen instead of stacking a new
		// one.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(getText(R.string.app_name))
				.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
	}

	final void startOnGoingNotification(String text) {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Reusing id 0 replaces the ongoing notification, so each call only updates its text.
		manager.notify(NOTIFICATION_ID_RUNNING, notificationBuilder().setContentText(text).setOngoing(true).build());
	}

	final void showNotification(DeviceInfo device, int eventType, int event, long eventTime) {
		if (device == null)
			return;
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		String title = String.format(getText(R.string.ntfIncomingEvent).toString(), device.NickName);
		String text = String.format(getText(R.string.ntfLastEventIs).toString(), EventListActivity.getEventType(this, event))
				+ " " + DateFormat.getDateTimeInstance().format(new Date(eventTime));
		// Every event uses id 1, so a newer event replaces the previous one instead of adding
		// another.
		manager.notify(NOTIFICATION_ID_EVENT, notificationBuilder().setTicker(title).setContentTitle(title)
				.setContentText(text).setAutoCancel(true).build());
	}

	/**
	 * Offers to format the camera's SD card; the check box says whether to ask again.
	 */
	final void showSDCardFormatDialog(Camera camera, DeviceInfo device) {
		View view = LayoutInflater.from(this).inflate(R.layout.format_sdcard_dialog, null);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.chbShowTipsFormatSDCard);
		// The check box starts from the device's stored preference.
		checkBox.setChecked(device.ShowTipsForFormatSDCard);
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getText(R.string.txtFormatSDCardTitle))
				.setView(view).create();
		view.findViewById(R.id.btnFormatSDCard).setOnClickListener(new FormatSDCardConfirmListener(this, camera, device, checkBox, dialog));
		view.findViewById(R.id.btnFormatSDCardClose).setOnClickListener(new FormatSDCardCloseListener(this, device, checkBox, dialog));
		dialog.show();
	}

	/**
	 * The text before the first zero byte.
	 */
	final String getStr(byte[] data) {
		int length = 0;
		// The scan stops at the first zero or at the end. For example, {65, 66, 0, 67} gives "AB",
		// and an array with no zero decodes whole in the default charset.
		while (length < data.length && data[length] != 0)
			length++;
		return new String(data, 0, length);
	}

	/**
	 * True when no model is kept yet for this UID.
	 */
	final boolean CheckDvsModel(String uid) {
		for (GFLocalDvsParamOBJ param : LocalDvsParamList) {
			// Unlike isExistDevice, this comparison is exact and case-sensitive.
			if (param.DvsUID.equals(uid))
				return false;
		}
		return true;
	}

	final void SetCameraZoneTime(String ip, String pwd) {
		new ConfigTimezoneTask(this).execute(ip, pwd);
	}

	final void SetCameraVideoParam(String ip, String pwd) {
		new SetVideoParamTask(this).execute(ip, pwd);
	}

	final void SetCameraIRCutParam(String ip, String pwd) {
		new ConfigIRCutParamTask(this).execute(ip, pwd);
	}

	final void CheckCameraListDvsStatus() {
		// run() is called directly, so both tasks execute in order on the caller's thread: the
		// reconnect pass first, then the LAN search.
		new ReconnectOfflineCamerasTask(this, liveUID).run();
		new LanSearchTask(this).run();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		// Activity's two-argument startActivityForResult also goes through this overload. Only
		// request 1 with a dev_uid records liveUID.
		if (requestCode == 1 && intent.getStringExtra("dev_uid") != null)
			liveUID = intent.getStringExtra("dev_uid");
		super.startActivityForResult(intent, requestCode, options);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// liveUID is cleared for any request 1 result, including a cancel, before the resultCode
		// check can return.
		if (requestCode == 1)
			liveUID = "";
		// A null adapter means the list was never built, so results are dropped.
		if (resultCode != RESULT_OK || data == null || data.getExtras() == null || adapter == null)
			return;
		Bundle extras = data.getExtras();

		switch (requestCode) {
		case 0: {
			String uid = extras.getString("dev_uid");
			// bFlag: the camera was already in the list and is kept as it is
			if (uid == null || extras.getBoolean("bFlag") || isExistDevice(uid))
				break;
			String nickname = extras.getString("dev_nickname");
			String viewAcc = extras.getString("view_acc");
			String viewPwd = extras.getString("view_pwd");
			MyCamera camera = new MyCamera(nickname, uid, viewAcc, viewPwd);
			// A new camera starts with no snapshot and event notification 0, and takes its channel
			// from the add screen.
			DeviceInfo device = new DeviceInfo(extras.getLong("db_id"), camera.getUUID(), nickname, uid, viewAcc,
					viewPwd, getText(R.string.connstus_connecting).toString(), 0, extras.getInt("camera_channel"), null);
			DeviceList.add(device);
			CameraList.add(camera);
			boolean hasSetting = false;
			// A default setting of 0 is added only when no setting exists for this UID, matched
			// without regard to case.
			for (DvsSettingInfo setting : LocalDvsSettingList)
				hasSetting |= setting.UID.equalsIgnoreCase(uid);
			if (!hasSetting)
				LocalDvsSettingList.add(new DvsSettingInfo(uid, 0));
			camera.registerIOTCListener(this);
			selectedCamera = camera;
			selectedDevice = device;
			// The new camera connects on its own thread, so the list refresh below does not wait
			// for it.
			new Thread(new ConnectDeviceRunnable(this)).start();

			adapter.notifyDataSetChanged();
			setAddDeviceTipVisible();
			verifyCameraLimit();
			startOnGoingNotification(getRunningText());
			break;
		}
		case 1: {
			// the live view hands back its last frame and channel; -200 means the login failed
			int channel = extras.getInt("camera_channel");
			// getInt returns 0 for a missing key, so a result without camera_channel counts as
			// channel 0 and still posts message 919.
			if (channel >= 0 && extras.getString("dev_uid") != null) {
				Bundle bundle = new Bundle();
				bundle.putString("requestDevice", extras.getString("dev_uuid"));
				bundle.putString("dev_uid", extras.getString("dev_uid"));
				bundle.putByteArray("snapshot", extras.getByteArray("snapshot"));
				bundle.putInt("avChannel", channel);
				Message msg = handler.obtainMessage();
				msg.what = 919;
				msg.setData(bundle);
				handler.sendMessage(msg);
			} else if (channel == -200 && isExistDevice(extras.getString("dev_uid"))) {
				// the camera refused the login: ask for its view password (a deleted camera is not asked)
				startActivity(new Intent(this, jakeadd_Dvsviewpwdactivity.class).putExtras(extras));
			}
			// The list is refreshed for every request 1 result, whichever branch ran.
			adapter.notifyDataSetChanged();
			setAddDeviceTipVisible();
			verifyCameraLimit();
			break;
		}
		case 2:
			adapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 and 1 are read by onOptionsItemSelected, which treats any id other than 1 as
		// the AP camera choice.
		menu.add(0, 0, 0, R.string.optAddApCamera);
		menu.add(0, 1, 1, R.string.jake_add_feed);
		return true;
	}

	/** The AP camera's setup returns the camera it saved with request 0, as the add screens do. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			startActivity(new Intent(this, jakeAdd_FeedbackActivity.class));
		} else {
			startActivityForResult(new Intent(this, InputPwd_Activity.class), 0);
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here; the activity only leaves through the dialog's choices.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
					.setTitle(getText(R.string.msg_exit_alert_title)).setMessage(getText(R.string.msg_exit_alert))
					.setPositiveButton(getText(R.string.button_run_background), new BackgroundDialogListener(this))
					.setNeutralButton(getText(R.string.optExit), new QuitDialogListener(this))
					.setNegativeButton(getText(R.string.cancel), new NoOpDialogListener(this)).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stops every camera, clears the lists and the notification, and closes the app.
	 */
	final void quit() {
		// The timer is cancelled first so that no CheckStatusTask pass starts after the cameras
		// are stopped.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// This copy lets the stop thread keep its cameras after the shared lists are cleared
		// below.
		final List<MyCamera> cameras = new ArrayList<MyCamera>(CameraList);
		for (MyCamera camera : cameras)
			camera.unregisterIOTCListener(this);
		// stop and disconnect run on a background thread, one camera at a time.
		new Thread(new Runnable() {
			public void run() {
				for (MyCamera camera : cameras) {
					camera.stop(0);
					camera.disconnect();
				}
			}
		}).start();
		CameraList.clear();
		DeviceList.clear();
		LanCameraInfoList.clear();
		LocalDvsSettingList.clear();
		LocalDvsParamList.clear();
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		finish();
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// The cameras stay connected and the lists stay filled, which is why a new instance takes
		// the early return in initCameraList.
		for (MyCamera camera : CameraList)
			camera.unregisterIOTCListener(this);
		super.onDestroy();
	}

	private void sendToHandler(Camera camera, int what, Bundle bundle) {
		// The cast holds for the cameras this activity registers, since each one is a MyCamera.
		// Every bundle gets the same two keys.
		bundle.putString("requestDevice", ((MyCamera) camera).getUUID());
		bundle.putString("dev_uid", ((MyCamera) camera).getUID());
		Message msg = handler.obtainMessage();
		// Session results, channel results and IOCtrl types all share the what value of one
		// handler.
		msg.what = what;
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	@Override
	public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
	}

	@Override
	public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm,
			int frameCount, int incompleteFrameCount) {
	}

	@Override
	public void receiveSessionInfo(Camera camera, int resultCode) {
		sendToHandler(camera, resultCode, new Bundle());
	}

	@Override
	public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
		Bundle bundle = new Bundle();
		bundle.putInt("avChannel", avChannel);
		sendToHandler(camera, resultCode, bundle);
	}

	@Override
	public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
		Bundle bundle = new Bundle();
		bundle.putInt("avChannel", avChannel);
		bundle.putByteArray("data", data);
		sendToHandler(camera, avIOCtrlMsgType, bundle);
	}
}
