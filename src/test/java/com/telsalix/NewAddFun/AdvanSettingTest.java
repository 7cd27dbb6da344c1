package com.telsalix.NewAddFun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telsalix.RedXiang.DatabaseManager;
import com.telsalix.RedXiang.DeviceInfo;
import com.telsalix.RedXiang.DvsSettingInfo;
import com.telsalix.RedXiang.MainActivity;
import com.telsalix.RedXiang.MyCamera;
import com.telsalix.RedXiang.jakeadd_DeviceInfoactivity;
import com.telsalix.RedXiang.jakeadd_DvsRecordModeactivity;
import com.telsalix.RedXiang.jakeadd_DvsVideoFlipactivity;
import com.telsalix.RedXiang.jakeadd_Dvsenumactivity;
import com.telsalix.RedXiang.jakeadd_Dvsyidongactivity;
import com.telsalix.RedXiang.jakeadd_modifyname;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.Packet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 7: advanced settings, the camera's replies and the sub-screens' choices. */
@RunWith(RobolectricTestRunner.class)
public class AdvanSettingTest {
	static final String UID = "ADVN1234ABCD5678EFGH";
	MyCamera camera;
	DeviceInfo device;
	jakeadd_AdvanSettingActivity advan;

	private void open(String password, int dvsSetting) {
		System.setProperty("iotc.devices", UID + "=127.0.0.1:1");
		long id = new DatabaseManager(RuntimeEnvironment.getApplication()).addDevice("Door", UID, "", "", "admin",
				password, 0, 0);
		camera = new MyCamera("Door", UID, "admin", password);
		camera.connect(UID);
		camera.start(0, "admin", password);
		device = new DeviceInfo(id, camera.getUUID(), "Door", UID, "admin", password, "", 0, 0, null);
		MainActivity.DeviceList.add(device);
		MainActivity.CameraList.add(camera);
		MainActivity.LocalDvsSettingList.add(new DvsSettingInfo(UID, dvsSetting));
		Intent intent = new Intent().putExtra("dev_uuid", camera.getUUID()).putExtra("dev_uid", UID);
		advan = Robolectric.buildActivity(jakeadd_AdvanSettingActivity.class, intent).setup().get();
	}

	@After
	public void tearDown() {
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
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static byte[] intAt(int offset, int value, int size) {
		byte[] data = new byte[size];
		System.arraycopy(Packet.intToByteArray_Little(value), 0, data, offset, 4);
		return data;
	}

	/** Two access points: Home (connected, WPA2 AES) and Office (WPA TKIP, 60 %). */
	private static byte[] wifiList() {
		byte[] data = new byte[4 + 2 * 36];
		data[0] = 2;
		System.arraycopy("Home".getBytes(), 0, data, 4, 4);
		data[4 + 33] = 6;
		data[4 + 35] = 1;
		System.arraycopy("Office".getBytes(), 0, data, 40, 6);
		data[40 + 32] = 1;
		data[40 + 33] = 3;
		data[40 + 34] = 60;
		return data;
	}

	private Camera.IOCtrl lastSent() {
		List<Camera.IOCtrl> sent = camera.getReceivedIOCtrl();
		return sent.get(sent.size() - 1);
	}

	private String label(int id) {
		return ((TextView) advan.findViewById(id)).getText().toString();
	}

	/** Taps a setting, picks a position on the sub-screen's spinner, goes back, hands the result over. */
	private Activity choose(int button, Class<? extends Activity> screen, int spinner, int position) {
		advan.findViewById(button).performClick();
		ShadowActivity.IntentForResult started = shadowOf(advan).getNextStartedActivityForResult();
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		Activity sub = Robolectric.buildActivity(screen, started.intent).setup().get();
		((Spinner) sub.findViewById(spinner)).setSelection(position);
		sub.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(advan).receiveResult(started.intent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
		return sub;
	}

	@Test
	public void repliesFillTheLabelsAndTheDeviceInfoScreen() {
		open("pw123", 1);
		reply(833, wifiList());
		reply(883, new byte[] { 0, 0, 0, 0, 2, 0, 0, 0 });
		reply(867, new byte[] { 0, 0, 0, 0, 1, 0, 0, 0 });
		reply(787, intAt(4, 2, 8));
		reply(807, intAt(4, 50, 8));
		byte[] info = intAt(32, 0x01020304, 48);
		System.arraycopy(intAt(40, 1024, 48), 40, info, 40, 4);
		System.arraycopy(intAt(44, 512, 48), 44, info, 44, 4);
		reply(817, info);

		assertEquals("Home", label(R.id.advan_wifi_status));
		assertEquals(advan.getString(R.string.jake_add_flip_mirror), label(R.id.advan_video_flip_status));
		assertEquals("60Hz", label(R.id.advan_env_mode_status));
		assertEquals(advan.getString(R.string.jake_add_recording_alarm), label(R.id.advan_record_mode_status));
		assertEquals(advan.getString(R.string.jake_add_montion_med), label(R.id.advan_motion_status));

		advan.findViewById(R.id.advan_device_info).performClick();
		Intent intent = shadowOf(advan).getNextStartedActivity();
		assertEquals(jakeadd_DeviceInfoactivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("1.2.3.4", intent.getStringExtra("dev_version"));
		assertEquals(1024, intent.getIntExtra("dev_ntotal", 0));
		assertEquals(512, intent.getIntExtra("dev_nshengyu", 0));
	}

	@Test
	public void eachNewChoiceGoesToTheCameraAsItsSetRequest() {
		open("pw123", 1);
		reply(787, intAt(4, 0, 8));
		reply(807, intAt(4, 0, 8));
		reply(883, new byte[8]);
		reply(867, new byte[8]);
		reply(803, new byte[] { 0, 0, 0, 0, 3, 0, 0, 0 });

		choose(R.id.advan_record_mode, jakeadd_DvsRecordModeactivity.class, R.id.spinRecordingMode, 1);
		assertEquals(784, lastSent().type);
		assertEquals(1, Packet.byteArrayToInt_Little(lastSent().data, 4));

		choose(R.id.advan_motion, jakeadd_Dvsyidongactivity.class, R.id.spinMotionDetection, 3);
		assertEquals(804, lastSent().type);
		assertEquals(75, Packet.byteArrayToInt_Little(lastSent().data, 4));

		// the quality the camera reported comes back unchanged, so only the flip goes out
		Activity flip = choose(R.id.advan_video_flip, jakeadd_DvsVideoFlipactivity.class, R.id.spinFlipDirection, 3);
		assertEquals(2, ((Spinner) flip.findViewById(R.id.spinVideoQuality)).getSelectedItemPosition());
		assertEquals(880, lastSent().type);
		assertEquals(3, lastSent().data[4]);

		choose(R.id.advan_env_mode, jakeadd_Dvsenumactivity.class, R.id.spinEnvironmentMode, 1);
		assertEquals(864, lastSent().type);
		assertEquals(1, lastSent().data[4]);

		// an unchanged choice comes back cancelled and sends nothing
		int count = camera.getReceivedIOCtrl().size();
		choose(R.id.advan_env_mode, jakeadd_Dvsenumactivity.class, R.id.spinEnvironmentMode, 1);
		assertEquals(count, camera.getReceivedIOCtrl().size());
	}

	private void typePasswords(AlertDialog dialog, String current, String next, String again) {
		((EditText) dialog.findViewById(R.id.old_password_edit)).setText(current);
		((EditText) dialog.findViewById(R.id.new_password_edit)).setText(next);
		((EditText) dialog.findViewById(R.id.confirm_password_edit)).setText(again);
		dialog.findViewById(R.id.btnOK).performClick();
	}

	private String saved(String column) {
		Cursor cursor = new DatabaseManager(advan).getReadableDatabase().query("device", new String[] { column },
				null, null, null, null, null);
		cursor.moveToFirst();
		String value = cursor.getString(0);
		cursor.close();
		return value;
	}

	@Test
	public void passwordDialogChecksItsFieldsAndSavesTheNewPasswordOnTheReply() {
		open("pw123", 1);
		advan.findViewById(R.id.advan_password).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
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
		assertEquals("pw123", saved("view_pwd"));
		reply(819, new byte[4]);
		assertEquals("new1", device.View_Password);
		assertEquals("new1", saved("view_pwd"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void defaultPasswordOffersTheChangeOnceThroughTheSafetyDialog() {
		open("admin", 0);
		AlertDialog safety = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(safety.isShowing());
		safety.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		typePasswords(dialog, "admin", "s3cret", "s3cret");
		assertEquals(818, lastSent().type);
		reply(819, new byte[4]);
		assertEquals("s3cret", saved("view_pwd"));
		assertEquals(1, MainActivity.LocalDvsSettingList.get(0).Dvssetting);
	}

	@Test
	public void wifiDialogSendsTheChosenAccessPoint() {
		open("pw123", 1);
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
		open("pw123", 1);
		advan.findViewById(R.id.advan_nickname).performClick();
		ShadowActivity.IntentForResult started = shadowOf(advan).getNextStartedActivityForResult();
		jakeadd_modifyname rename = Robolectric.buildActivity(jakeadd_modifyname.class, started.intent).setup().get();
		((EditText) rename.findViewById(R.id.edit_nickname)).setText("Garden");
		rename.findViewById(R.id.btn_modify_name).performClick();
		shadowOf(advan).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(rename).getResultIntent());

		assertEquals("Garden", label(R.id.advan_nickname));
		assertEquals("Garden", saved("dev_nickname"));
	}
}
