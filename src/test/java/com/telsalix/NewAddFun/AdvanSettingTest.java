/*
 * Drives jakeadd_AdvanSettingActivity under Robolectric against a MyCamera placed in
 * MainActivity's static lists and one database row. open builds that fixture and the screen. reply
 * feeds camera answers straight in and idles the main looper before asserting, while lastSent
 * reads the newest request handed to the camera. choose runs a sub-screen and carries its result
 * back. tearDown empties the static state because it outlives each test.
 */
package com.telsalix.NewAddFun;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.*;

import com.telsalix.RedXiang.*;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** Job 7: advanced settings, the camera's replies and the sub-screens' choices. */
@RunWith(RobolectricTestRunner.class)
public class AdvanSettingTest {
	static final String UID = "ADVN1234ABCD5678EFGH";
	MyCamera camera;
	jakeadd_AdvanSettingActivity advan;
	ActivityController<jakeadd_AdvanSettingActivity> controller;

	private void open() {
		// The property is set before the camera connects and cleared in tearDown, so each test
		// starts with only this UID mapped to a local address.
		System.setProperty("iotc.devices", UID + "=127.0.0.1:1");
		long id = new DatabaseManager(RuntimeEnvironment.getApplication()).addDevice("Door", UID, "", "", "admin",
				"pw123", 0, 0);
		camera = new MyCamera("Door", UID, "admin", "pw123");
		camera.connect(UID);
		camera.start(0, "admin", "pw123");
		// The static lists are filled before the screen is built from the dev_uuid and dev_uid
		// extras below.
		MainActivity.DeviceList.add(new DeviceInfo(id, camera.getUUID(), "Door", UID, "admin", "pw123", "", 0, 0, null));
		MainActivity.CameraList.add(camera);
		MainActivity.LocalDvsSettingList.add(new DvsSettingInfo(UID, 1));
		Intent intent = new Intent().putExtra("dev_uuid", camera.getUUID()).putExtra("dev_uid", UID);
		controller = Robolectric.buildActivity(jakeadd_AdvanSettingActivity.class, intent).setup();
		advan = controller.get();
	}

	@After
	public void tearDown() {
		// The scan timer of the screen being torn down is stopped here, and the static lists are
		// cleared because they would otherwise carry this test's camera into the next one.
		if (advan.refreshTimer != null)
			advan.refreshTimer.cancel();
		MainActivity.DeviceList.clear();
		MainActivity.CameraList.clear();
		MainActivity.LocalDvsSettingList.clear();
		jakeadd_AdvanSettingActivity.wifiApList.clear();
		System.clearProperty("iotc.devices");
	}

	private void reply(int type, byte[] data) {
		advan.receiveIOCtrlData(camera, 0, type, data);
		// Runs the handler work the reply posted, so labels and dialogs are updated before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** offset, value pairs */
	private static byte[] ints(int... offsetValue) {
		// The 48 bytes hold ints at offsets up to 44. For example, ints(4, 2) writes 2 as the
		// little-endian bytes 2, 0, 0, 0 at offset 4.
		byte[] data = new byte[48];
		for (int i = 0; i < offsetValue.length; i += 2)
			System.arraycopy(Packet.intToByteArray_Little(offsetValue[i + 1]), 0, data, offsetValue[i], 4);
		return data;
	}

	private static byte[] wifiList() {
		// The layout is a 4-byte count, then two 36-byte entries: the SSID from the entry's first
		// byte, security at byte 33 and a status at byte 35, where 1 marks the joined network.
		byte[] data = new byte[4 + 2 * 36];
		data[0] = 2;
		System.arraycopy("Home".getBytes(), 0, data, 4, 4);
		data[4 + 35] = 1;
		System.arraycopy("Office".getBytes(), 0, data, 40, 6);
		// Security 3 is what the Wi-Fi dialog shows as WPA TKIP and sends back at byte 65.
		data[40 + 33] = 3;
		data[40 + 35] = 2; // not joined
		return data;
	}

	private Camera.IOCtrl lastSent() {
		// getReceivedIOCtrl holds the requests the app handed to the camera, and its last entry is
		// the newest.
		List<Camera.IOCtrl> sent = camera.getReceivedIOCtrl();
		return sent.get(sent.size() - 1);
	}

	private String text(int id) {
		return ((TextView) advan.findViewById(id)).getText().toString();
	}

	private Activity choose(int button, Class<? extends Activity> screen, int spinner, int position) {
		advan.findViewById(button).performClick();
		ShadowActivity.IntentForResult started = shadowOf(advan).getNextStartedActivityForResult();
		Activity sub = Robolectric.buildActivity(screen, started.intent).setup().get();
		((Spinner) sub.findViewById(spinner)).setSelection(position);
		// Pressing Back ends the sub-screen with its result code and intent, which receiveResult
		// then hands to the settings screen.
		sub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(advan).receiveResult(started.intent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
		return sub;
	}

	@Test
	public void repliesFillTheLabelsAndTheDeviceInfoScreen() {
		open();
		// Each reply type here is its set request's type plus 3: 787 is record mode, 807 motion,
		// 883 flip and 867 environment, while 833 is the access-point list and 817 the device
		// info.
		reply(833, wifiList());
		reply(883, ints(4, 2));
		reply(867, ints(4, 1));
		reply(787, ints(4, 2));
		reply(807, ints(4, 50));
		reply(817, ints(32, 0x01020304, 40, 1024, 44, 512));

		assertEquals("Home", text(R.id.advan_wifi_status));
		assertEquals(advan.getString(R.string.jake_add_flip_mirror), text(R.id.advan_video_flip_status));
		assertEquals("60Hz", text(R.id.advan_env_mode_status));
		assertEquals(advan.getString(R.string.jake_add_recording_alarm), text(R.id.advan_record_mode_status));
		assertEquals(advan.getString(R.string.jake_add_montion_med), text(R.id.advan_motion_status));

		advan.findViewById(R.id.advan_device_info).performClick();
		Intent intent = shadowOf(advan).getNextStartedActivity();
		assertEquals("1.2.3.4", intent.getStringExtra("dev_version"));
		assertEquals(1024, intent.getIntExtra("dev_ntotal", 0));
		assertEquals(512, intent.getIntExtra("dev_nshengyu", 0));
	}

	@Test
	public void eachNewChoiceGoesToTheCameraAsItsSetRequest() {
		open();
		// All four current values are set to 0 first, so each later spinner choice is a change and
		// is sent.
		for (int type : new int[] { 787, 807, 883, 867 })
			reply(type, ints(4, 0));
		reply(803, ints(4, 3));

		choose(R.id.advan_record_mode, jakeadd_DvsRecordModeactivity.class, R.id.spinRecordingMode, 1);
		assertEquals(784, lastSent().type);
		// The chosen spinner position is read back from the little-endian int at offset 4 of the
		// request.
		assertEquals(1, Packet.byteArrayToInt_Little(lastSent().data, 4));
		choose(R.id.advan_motion, jakeadd_Dvsyidongactivity.class, R.id.spinMotionDetection, 3);
		assertEquals(804, lastSent().type);
		// Motion position 3 goes out as 75, not 3, so the value sent is mapped from the position.
		assertEquals(75, Packet.byteArrayToInt_Little(lastSent().data, 4));
		// quality 3 is the third entry; unchanged, only the flip goes out
		Activity flip = choose(R.id.advan_video_flip, jakeadd_DvsVideoFlipactivity.class, R.id.spinFlipDirection, 3);
		assertEquals(2, ((Spinner) flip.findViewById(R.id.spinVideoQuality)).getSelectedItemPosition());
		assertEquals(880, lastSent().type);
		assertEquals(3, lastSent().data[4]);
		choose(R.id.advan_env_mode, jakeadd_Dvsenumactivity.class, R.id.spinEnvironmentMode, 1);
		assertEquals(864, lastSent().type);
		assertEquals(1, lastSent().data[4]);
	}

	private void typePasswords(AlertDialog dialog, String current, String next, String again) {
		((EditText) dialog.findViewById(R.id.old_password_edit)).setText(current);
		((EditText) dialog.findViewById(R.id.new_password_edit)).setText(next);
		((EditText) dialog.findViewById(R.id.confirm_password_edit)).setText(again);
		dialog.findViewById(R.id.btnOK).performClick();
	}

	private String saved(String column) {
		// open adds one device, so the first row of the device table is that camera's.
		Cursor cursor = new DatabaseManager(advan).getReadableDatabase().query("device", new String[] { column },
				null, null, null, null, null);
		cursor.moveToFirst();
		String value = cursor.getString(0);
		cursor.close();
		return value;
	}

	@Test
	public void passwordDialogChecksItsFieldsAndSavesTheNewPasswordOnTheReply() {
		open();
		advan.findViewById(R.id.advan_password).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The count taken here shows that none of the three rejected entries below sends a
		// request.
		int count = camera.getReceivedIOCtrl().size();
		typePasswords(dialog, "", "new1", "new1");
		assertEquals(advan.getString(R.string.new_jakeadd_rpwd_empty), ShadowToast.getTextOfLatestToast());
		typePasswords(dialog, "wrong", "new1", "new1");
		assertEquals(advan.getString(R.string.new_jakeadd_cpwd), ShadowToast.getTextOfLatestToast());
		typePasswords(dialog, "pw123", "new1", "new2");
		assertEquals(advan.getString(R.string.new_jakeadd_npwd), ShadowToast.getTextOfLatestToast());
		assertEquals(count, camera.getReceivedIOCtrl().size());

		typePasswords(dialog, "pw123", "new1", "new1");
		assertEquals(818, lastSent().type);
		assertEquals("new1", new String(lastSent().data, 32, 4));
		reply(819, new byte[] { 1, 0, 0, 0 }); // refused: the old password stays
		assertEquals("pw123", saved("view_pwd"));
		advan.findViewById(R.id.advan_password).performClick();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		typePasswords(dialog, "pw123", "new1", "new1");
		// A result of 0 counts as accepted, so the new password reaches deviceInfo and the
		// view_pwd column, and the dialog closes.
		reply(819, new byte[4]);
		assertEquals("new1", advan.deviceInfo.View_Password);
		assertEquals("new1", saved("view_pwd"));
		assertFalse(dialog.isShowing());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aSecondVisitsPasswordChangeIsSavedWithTheFirstVisitGone() throws Exception {
		open();
		// The first screen's timer is cancelled here, since tearDown only reaches the second
		// screen held in advan.
		if (advan.refreshTimer != null)
			advan.refreshTimer.cancel();
		controller.pause().stop().destroy();
		// The second screen is built from the same intent after the first is destroyed, so the
		// reply must reach this second screen for the password to be saved.
		advan = Robolectric.buildActivity(jakeadd_AdvanSettingActivity.class, controller.getIntent()).setup().get();
		advan.findViewById(R.id.advan_password).performClick();
		typePasswords((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), "pw123", "new1", "new1");
		// the camera hands its reply to each listener it holds
		Field listeners = Camera.class.getDeclaredField("mIOTCListeners");
		// mIOTCListeners is private to Camera, so reflection is used to reach every registered
		// listener.
		listeners.setAccessible(true);
		for (IRegisterIOTCListener listener : (List<IRegisterIOTCListener>) listeners.get(camera))
			listener.receiveIOCtrlData(camera, 0, 819, new byte[4]);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("new1", saved("view_pwd"));
	}

	@Test
	public void leavingTheScreenStopsItsAccessPointScan() {
		open();
		Timer scan = advan.refreshTimer;
		controller.pause().stop().destroy();
		try {
			// java.util.Timer refuses new tasks with IllegalStateException once cancelled, so
			// reaching fail means the scan timer was left running.
			scan.schedule(new TimerTask() {
				public void run() {
				}
			}, 0);
			fail("scan still scheduled");
		} catch (IllegalStateException cancelled) {
		}
	}

	@Test
	public void wifiDialogSendsTheChosenAccessPoint() {
		open();
		reply(833, wifiList());
		advan.findViewById(R.id.advan_wifi).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((Spinner) dialog.findViewById(R.id.wifi_ap_spinner)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("WPA TKIP", ((TextView) dialog.findViewById(R.id.wifi_security_text)).getText().toString());
		((EditText) dialog.findViewById(R.id.wifi_password_edit)).setText("secret99");
		dialog.findViewById(R.id.btnOK).performClick();
		assertEquals(834, lastSent().type);
		assertEquals("Office", new String(lastSent().data, 0, 6));
		assertEquals("secret99", new String(lastSent().data, 32, 8));
		assertEquals(3, lastSent().data[65]);
	}

	@Test
	public void renameSavesTheNameAndShowsIt() {
		open();
		advan.findViewById(R.id.advan_nickname).performClick();
		ShadowActivity.IntentForResult started = shadowOf(advan).getNextStartedActivityForResult();
		jakeadd_modifyname rename = Robolectric.buildActivity(jakeadd_modifyname.class, started.intent).setup().get();
		((EditText) rename.findViewById(R.id.edit_nickname)).setText("Garden");
		rename.findViewById(R.id.btn_modify_name).performClick();
		shadowOf(advan).receiveResult(started.intent, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
		assertEquals("Garden", text(R.id.advan_nickname));
		assertEquals("Garden", saved("dev_nickname"));
	}
}
