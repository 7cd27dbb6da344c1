/*
 * Tests MainActivity's camera list against the local database and the camera callbacks: rows and
 * status text, the no-network layout and its retry, the row menu with its edit, event and delete
 * entries, deletion started from the advanced settings screen, and the reply that offers
 * formatting the card. setUp clears the four static lists and maps only UID to a local address, so
 * the camera for UNKNOWN_UID never connects. Cameras are saved through DatabaseManager before
 * startMain, because the activity loads them from the database when it starts. Callbacks such as
 * receiveSessionInfo and receiveIOCtrlData are called directly, and the main looper is idled so
 * that the updates they post reach the rows.
 */
package com.telsalix.RedXiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.telsalix.NewAddFun.jakeadd_AdvanSettingActivity;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Job 2 and 4: the camera list, its status and its menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String UID = "MAIN1234ABCD5678EFGH";
	/**
	 * UNKNOWN_UID is left out of iotc.devices, so its row is expected to show the unknown-device
	 * status.
	 */
	private static final String UNKNOWN_UID = "GONE1234ABCD5678EFGH";

	private Context app;
	private DatabaseManager db;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		db = new DatabaseManager(app);
		MainActivity.DeviceList.clear();
		MainActivity.CameraList.clear();
		MainActivity.LocalDvsSettingList.clear();
		MainActivity.LocalDvsParamList.clear();
		// Port 1 on the local host is the address the tests expect UID to connect to.
		System.setProperty("iotc.devices", UID + "=127.0.0.1:1");
	}

	@After
	public void tearDown() {
		System.clearProperty("iotc.devices");
	}

	/** Starts the list and waits until the cameras' connect calls are done and reported. */
	private MainActivity startMain() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Camera last = MainActivity.CameraList.get(MainActivity.CameraList.size() - 1);
		// Only the last camera is awaited, for at most 100 tries of 50 ms (about 5 s); if it never
		// connects, the loop simply ends and the later asserts decide.
		for (int i = 0; i < 100 && !last.isChannelConnected(0); i++)
			Thread.sleep(50);
		// The extra 100 ms lets the connect callbacks post their status updates before the looper
		// is idled.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private View row(MainActivity main, int position) {
		ListView list = (ListView) main.findViewById(R.id.lstCameraList);
		// getView with a null convertView builds a new row on each call, so the row shows the data
		// as it is at that moment.
		return list.getAdapter().getView(position, null, list);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private int count(String table, String uid) {
		SQLiteDatabase read = db.getReadableDatabase();
		// Counts the rows of the given table whose dev_uid matches, using a bound argument for the
		// UID.
		Cursor cursor = read.query(table, null, "dev_uid = ?", new String[] { uid }, null, null, null);
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	@Test
	public void listShowsSavedCamerasAndTheirStatusFollowsTheCallbacks() throws Exception {
		// Rows follow the order in which devices were added: Old cam at position 0 and Front door
		// at 1.
		db.addDevice("Old cam", UNKNOWN_UID, "", "", "admin", "admin", 0, 0);
		db.addDevice("Front door", UID, "", "", "admin", "admin", 0, 0);
		MainActivity main = startMain();

		View unknown = row(main, 0);
		assertEquals("Old cam", text(unknown, R.id.scene_device_title));
		assertEquals(UNKNOWN_UID, text(unknown, R.id.scene_device_info));
		assertEquals(main.getString(R.string.connstus_unknown_device), text(unknown, R.id.scene_device_status));
		View known = row(main, 1);
		assertEquals("Front door", text(known, R.id.scene_device_title));
		assertEquals(main.getString(R.string.connstus_connected), text(known, R.id.scene_device_status));
		assertTrue(MainActivity.DeviceList.get(1).Online);
		// The add-device tip is hidden while at least one camera is listed.
		assertEquals(View.GONE, main.findViewById(R.id.layoutAddDeviceTip).getVisibility());

		// A timeout state passed straight to the callback must change the status text and clear
		// Online.
		main.receiveSessionInfo(MainActivity.CameraList.get(1), Camera.CONNECTION_STATE_TIMEOUT);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(main.getString(R.string.connstus_connect_timeout), text(row(main, 1), R.id.scene_device_status));
		assertFalse(MainActivity.DeviceList.get(1).Online);
	}

	@Test
	public void withoutNetworkTheListWaitsForRetry() {
		db.addDevice("Front door", UID, "", "", "admin", "admin", 0, 0);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// The active network is saved and then set to null, so the activity starts offline; it is
		// restored before the retry.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.layoutNoNetwork).getVisibility());
		// While offline no devices are loaded, so the list stays empty until the retry.
		assertEquals(0, MainActivity.DeviceList.size());

		shadowOf(cm).setActiveNetworkInfo(network);
		main.findViewById(R.id.btnNetworkRetry).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.layoutNoNetwork).getVisibility());
		assertEquals(1, MainActivity.DeviceList.size());
	}

	@Test
	public void deleteFromTheMenuRemovesRowsFilesAndSettings() throws Exception {
		db.addDevice("Front door", UID, "", "", "admin", "admin", 0, 0);
		// The camera gets rows in the ap_camera and snapshot tables plus a file on disk, so the
		// delete can be checked across all of them.
		db.addApCameraSSID(UID, "CloudCam-1");
		File snapshot = new File(Environment.getExternalStorageDirectory(), "HongXiang/" + UID + "/snap.jpg");
		snapshot.getParentFile().mkdirs();
		new FileOutputStream(snapshot).close();
		ContentValues values = new ContentValues();
		values.put("dev_uid", UID);
		values.put("file_path", snapshot.getAbsolutePath());
		values.put("time", 1L);
		db.getWritableDatabase().insert("snapshot", null, values);
		MainActivity main = startMain();
		MyCamera camera = MainActivity.CameraList.get(0);
		// Starting the list is expected to create one device_setting entry per camera.
		assertEquals(1, MainActivity.LocalDvsSettingList.size());

		row(main, 0).findViewById(R.id.Event_Layout).performClick();
		AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The row menu holds six entries, and delete is the last at index 5; the confirm dialog
		// follows.
		assertEquals(6, menu.getListView().getAdapter().getCount());
		shadowOf(menu).clickOnItem(5);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(snapshot.exists());
		assertEquals(0, count("device", UID));
		assertEquals(0, count("snapshot", UID));
		assertEquals(0, count("device_setting", UID));
		assertEquals(0, count("ap_camera", UID));
		assertEquals(0, MainActivity.DeviceList.size());
		assertEquals(0, MainActivity.LocalDvsSettingList.size());
		// only the add row is left
		assertEquals(1, ((ListView) main.findViewById(R.id.lstCameraList)).getAdapter().getCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.layoutAddDeviceTip).getVisibility());

		// replies the camera sent before its teardown arrive once it has left both lists
		for (int i = 0; i < 100 && MainActivity.CameraList.size() > 0; i++)
			Thread.sleep(20);
		main.receiveSessionInfo(camera, Camera.CONNECTION_STATE_CONNECTING);
		main.receiveIOCtrlData(camera, 0, 817, deviceInfoReply("GF-D1NOIR", 1024));
		shadowOf(Looper.getMainLooper()).idle();
		// The late callbacks must not bring back a row for the deleted camera.
		assertEquals(1, ((ListView) main.findViewById(R.id.lstCameraList)).getAdapter().getCount());
	}

	@Test
	public void removeConfirmDisconnectsTheCamera() throws Exception {
		db.addDevice("Front door", UID, "", "", "admin", "admin", 0, 0);
		MainActivity main = startMain();
		MyCamera camera = MainActivity.CameraList.get(0);
		main.selectedCamera = camera;
		main.selectedDevice = MainActivity.DeviceList.get(0);
		// The listener is called directly with a null dialog after main's selection is set, as the
		// confirm button would do.
		new RemoveCameraConfirmListener(main).onClick(null, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, MainActivity.CameraList.size());
		assertFalse(camera.isSessionConnected());
	}

	@Test
	public void deleteFromAdvancedSettingsGoesBackThroughTheLiveViewToTheCamerasLeft() throws Exception {
		db.addDevice("Old cam", UNKNOWN_UID, "", "", "admin", "admin", 0, 0);
		db.addDevice("Front door", UID, "", "", "admin", "admin", 0, 0);
		MainActivity main = startMain();
		ListView list = (ListView) main.findViewById(R.id.lstCameraList);
		// Position 1 is Front door, the second device added, so the live view opens for the
		// connected camera.
		list.performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult toLive = shadowOf(main).getNextStartedActivityForResult();
		jakeadd_liveviewActivity live = Robolectric.buildActivity(jakeadd_liveviewActivity.class, toLive.intent).setup().get();
		live.findViewById(R.id.add_setting).performClick();
		ShadowActivity.IntentForResult toAdvan = shadowOf(live).getNextStartedActivityForResult();
		Activity advan = Robolectric.buildActivity(jakeadd_AdvanSettingActivity.class, toAdvan.intent).setup().get();
		advan.findViewById(R.id.advan_delete).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Each result is passed back by hand, first from the advanced settings screen to the live
		// view and then from the live view to main.
		shadowOf(live).receiveResult(toAdvan.intent, shadowOf(advan).getResultCode(), shadowOf(advan).getResultIntent());
		assertEquals(-200, shadowOf(live).getResultIntent().getIntExtra("camera_channel", 0));
		// Clearing earlier starts makes the null check below see only activities started by this
		// result.
		shadowOf(main).clearNextStartedActivities();
		shadowOf(main).receiveResult(toLive.intent, shadowOf(live).getResultCode(), shadowOf(live).getResultIntent());
		// no view-password screen for the camera just deleted
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals(1, MainActivity.DeviceList.size());
		assertEquals("Old cam", text(row(main, 0), R.id.scene_device_title));
		// Two adapter rows remain: Old cam and the add row.
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void menuOpensTheEditScreenAndTheEventListOfTheCamera() throws Exception {
		db.addDevice("Front door", UID, "", "", "admin", "admin", 0, 0);
		MainActivity main = startMain();
		MyCamera camera = MainActivity.CameraList.get(0);

		row(main, 0).findViewById(R.id.Event_Layout).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(jakeadd_modifyname.class.getName(), edit.intent.getComponent().getClassName());
		// The edit screen is started for a result with request code 2.
		assertEquals(2, edit.requestCode);

		row(main, 0).findViewById(R.id.Event_Layout).performClick();
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(EventListActivity.class.getName(), intent.getComponent().getClassName());
		EventListActivity events = Robolectric.buildActivity(EventListActivity.class, intent).setup().get();
		// Opening the event list sends the list-event request as the camera's most recent IO
		// control.
		Camera.IOCtrl sent = camera.getReceivedIOCtrl().get(camera.getReceivedIOCtrl().size() - 1);
		assertEquals(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_LISTEVENT_REQ, sent.type);

		// one motion event, last part of the list
		byte[] reply = new byte[24];
		reply[9] = 1;
		reply[10] = 1;
		// The current time, as a STimeDay, fills bytes 12 to 19 of the reply.
		System.arraycopy(AVIOCTRLDEFs.STimeDay.parseContent(System.currentTimeMillis()), 0, reply, 12, 8);
		reply[20] = 1;
		events.receiveIOCtrlData(camera, 0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_LISTEVENT_RESP, reply);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) events.findViewById(R.id.lstEventList);
		assertEquals(1, list.getAdapter().getCount());
		// The row text is expected to begin with the motion-detection label.
		assertTrue(list.getAdapter().getItem(0).toString().startsWith(events.getString(R.string.evttype_motion_detection)));
	}

	/**
	 * Builds a 48-byte reply with the model string from offset 0 and total as a little-endian int
	 * at offset 40; every other byte is zero. The model is copied with getBytes but sized by its
	 * length, so it must be ASCII.
	 */
	private static byte[] deviceInfoReply(String model, int total) {
		byte[] data = new byte[48];
		System.arraycopy(model.getBytes(), 0, data, 0, model.length());
		System.arraycopy(Packet.intToByteArray_Little(total), 0, data, 40, 4);
		return data;
	}

	@Test
	public void unformattedCardReplyOffersFormatWhileTheCameraAsks() throws Exception {
		db.addDevice("Front door", UID, "", "", "admin", "admin", 0, 0);
		MainActivity main = startMain();
		MyCamera camera = MainActivity.CameraList.get(0);
		DeviceInfo device = MainActivity.DeviceList.get(0);

		// a formatted card: the model is read, nothing is offered
		main.receiveIOCtrlData(camera, 0, 817, deviceInfoReply("GF-D1NOIR", 1024));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("GF-D1NOIR", device.mAddDvsModuleStr);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A total of -1 is the case that shows the format dialog.
		main.receiveIOCtrlData(camera, 0, 817, deviceInfoReply("GF-D1NOIR", -1));
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());

		// format, and do not ask again
		((CheckBox) dialog.findViewById(R.id.chbShowTipsFormatSDCard)).setChecked(false);
		dialog.findViewById(R.id.btnFormatSDCard).performClick();
		assertFalse(dialog.isShowing());
		Camera.IOCtrl sent = camera.getReceivedIOCtrl().get(camera.getReceivedIOCtrl().size() - 1);
		// The format click is expected to send an IO control of type 896 and to close the dialog.
		assertEquals(896, sent.type);
		assertFalse(device.ShowTipsForFormatSDCard);

		main.receiveIOCtrlData(camera, 0, 817, deviceInfoReply("GF-D1NOIR", -1));
		shadowOf(Looper.getMainLooper()).idle();
		// With the flag cleared, a further -1 reply shows no new dialog, so the latest dialog is
		// still the old one.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

		// the choice is kept with the camera
		main.quit();
		// Quitting and starting again reloads the devices from the database, which shows that the
		// cleared flag was stored.
		startMain();
		assertFalse(MainActivity.DeviceList.get(0).ShowTipsForFormatSDCard);
	}
}
