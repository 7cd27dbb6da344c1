/*
 * Covers the ways a camera is added: scanning a QR code from the function menu, typing a UID in
 * the form opened from the camera list, and picking from a LAN search. It also covers refusals of
 * duplicate UIDs and empty fields. setUp maps two UIDs to local addresses through the iotc.devices
 * property, which the LAN search lists, and clears MainActivity's static lists. Each activity is
 * started through start, which records its controller so tearDown can pause, stop and destroy it
 * before disconnecting cameras. Results are handed between activities with receiveResult, using
 * the same request intents the activities started.
 */
package com.telsalix.RedXiang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telsalix.NewAddFun.jakeAdd_FunMoActivity;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
	/**
	 * Controllers of every activity started through start, shut down in tearDown.
	 */
	private final List<ActivityController<?>> controllers = new ArrayList<>();

	@Before
	public void setUp() {
		// QRCAM0000001 at port 8001 and LANCAM000002 at port 8002; the search test expects exactly
		// these two rows.
		System.setProperty("iotc.devices", "QRCAM0000001=127.0.0.1:8001,LANCAM000002=127.0.0.1:8002");
		clearLists();
	}

	@After
	public void tearDown() {
		// Activities are taken down first, then every camera in CameraList is disconnected, and
		// only then are the lists cleared.
		for (ActivityController<?> c : controllers)
			c.pause().stop().destroy();
		for (MyCamera camera : MainActivity.CameraList)
			camera.disconnect();
		clearLists();
	}

	/**
	 * The five static lists in MainActivity are shared by every screen, so each test starts and
	 * ends with them empty.
	 */
	private static void clearLists() {
		MainActivity.DeviceList.clear();
		MainActivity.CameraList.clear();
		MainActivity.LanCameraInfoList.clear();
		MainActivity.LocalDvsSettingList.clear();
		MainActivity.LocalDvsParamList.clear();
	}

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		controllers.add(c);
		return c.get();
	}

	private static void knownCamera(String uid) {
		// A saved device with database id 7 and the given UID, enough to make that UID count as
		// already added.
		MainActivity.DeviceList.add(new DeviceInfo(7, "uuid-" + uid, "Old", uid, "admin", "pw", "", 0, 0, null));
	}

	/**
	 * Message of the most recent AlertDialog.
	 */
	private static String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Icon two opens the scanner, whose camera sees the QR code; its answer goes back. */
	private IntentForResult scanQrCode(jakeAdd_FunMoActivity funMo, String text) throws Exception {
		// Icon two starts CaptureActivity for a result.
		funMo.findViewById(R.id.two).performClick();
		IntentForResult toScanner = shadowOf(funMo).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), toScanner.intent.getComponent().getClassName());
		CaptureActivity scanner = start(CaptureActivity.class, toScanner.intent);

		// Reads CaptureActivity's private camera field by reflection, so a preview frame can be
		// fed to it directly.
		Field field = CaptureActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		android.hardware.Camera camera = (android.hardware.Camera) field.get(scanner);
		android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
		// The QR square is three quarters of the preview height, centred; for a 480-pixel-high
		// preview it is 360 × 360.
		int side = size.height * 3 / 4;
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
		// An NV21 frame holds a full-size luma plane followed by a half-size chroma plane, hence
		// width × height × 3 / 2 bytes; every byte starts at 128, which leaves the chroma neutral.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(nv21, (byte) 128);
		int left = (size.width - side) / 2, top = (size.height - side) / 2;
		// Only the luma plane is rewritten: 16 for dark modules inside the square and 235
		// everywhere else, so the decoder sees black on white.
		for (int y = 0; y < size.height; y++)
			for (int x = 0; x < size.width; x++) {
				boolean dark = x >= left && x < left + side && y >= top && y < top + side && qr.get(x - left, y - top);
				nv21[y * size.width + x] = (byte) (dark ? 16 : 235);
			}
		// Hands the frame to the scanner's preview callback; the assertion below then expects the
		// scanner to be finishing.
		shadowOf(camera).invokePreviewCallback(nv21);

		assertTrue(scanner.isFinishing());
		shadowOf(funMo).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(),
				shadowOf(scanner).getResultIntent());
		// The activity funMo starts after receiving the scan result, or null if it started none.
		return shadowOf(funMo).getNextStartedActivityForResult();
	}

	@Test
	public void scannedCameraAddedThroughFormIsStoredAndListed() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		// btnAddCamera opens the function menu for a result.
		main.findViewById(R.id.btnAddCamera).performClick();
		IntentForResult toFunMo = shadowOf(main).getNextStartedActivityForResult();
		jakeAdd_FunMoActivity funMo = start(jakeAdd_FunMoActivity.class, toFunMo.intent);

		IntentForResult toAdd = scanQrCode(funMo, "QRCAM0000001");
		assertEquals(AddDeviceActivity.class.getName(), toAdd.intent.getComponent().getClassName());
		AddDeviceActivity add = start(AddDeviceActivity.class, toAdd.intent);
		assertEquals("QRCAM0000001", text(add, R.id.edtUID));
		// The nickname defaults to the name prefix followed by 1, the number of the first camera.
		assertEquals(add.getString(R.string.camera_name_pre) + "1", text(add, R.id.edtNickName));
		((EditText) add.findViewById(R.id.edtSecurityCode)).setText("secret");
		add.findViewById(R.id.btnOK).performClick();
		assertTrue(add.isFinishing());

		// The form's result goes to funMo, which finishes and returns its own result to the main
		// screen.
		shadowOf(funMo).receiveResult(toAdd.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		assertTrue(funMo.isFinishing());
		shadowOf(main).receiveResult(toFunMo.intent, shadowOf(funMo).getResultCode(), shadowOf(funMo).getResultIntent());

		ListView list = (ListView) main.findViewById(R.id.lstCameraList);
		// the camera and the add row
		assertEquals(2, list.getAdapter().getCount());
		TextView uid = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.scene_device_info);
		assertEquals("QRCAM0000001", uid.getText().toString());

		// The device table holds the UID and the view password typed into the form.
		Cursor saved = new DatabaseManager(main).getReadableDatabase().query(DatabaseManager.TABLE_DEVICE,
				new String[] { "dev_uid", "view_pwd" }, null, null, null, null, null);
		assertTrue(saved.moveToFirst());
		assertEquals("QRCAM0000001", saved.getString(0));
		assertEquals("secret", saved.getString(1));
		saved.close();
	}

	@Test
	public void rowAfterTheCamerasOpensTheFormAndATypedUidIsListed() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		ListView list = (ListView) main.findViewById(R.id.lstCameraList);
		// With no cameras listed, position 0 is the add row, which opens the form with request
		// code 0.
		list.performItemClick(null, 0, 0);
		IntentForResult toAdd = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(0, toAdd.requestCode);
		AddDeviceActivity add = start(AddDeviceActivity.class, toAdd.intent);
		((EditText) add.findViewById(R.id.edtUID)).setText("LANCAM000002");
		((EditText) add.findViewById(R.id.edtSecurityCode)).setText("secret");
		add.findViewById(R.id.btnOK).performClick();
		shadowOf(main).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		assertEquals(2, list.getAdapter().getCount());
		TextView uid = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.scene_device_info);
		assertEquals("LANCAM000002", uid.getText().toString());
	}

	@Test
	public void knownScannedCameraShowsLocalDeviceError() throws Exception {
		knownCamera("QRCAM0000001");
		jakeAdd_FunMoActivity funMo = start(jakeAdd_FunMoActivity.class, new Intent());
		// For a UID already in DeviceList the scan opens no form and shows an alert instead.
		assertNull(scanQrCode(funMo, "QRCAM0000001"));
		assertEquals(funMo.getString(R.string.LocalDeviceError), alertMessage());
	}

	@Test
	public void duplicateUidAndEmptyFieldAreRefused() {
		knownCamera("QRCAM0000001");
		// The extra is lower case while the saved UID is upper case, yet it is reported as
		// duplicated, so the UID comparison ignores case.
		AddDeviceActivity add = start(AddDeviceActivity.class,
				new Intent().putExtra("dev_uid", "qrcam0000001"));
		((EditText) add.findViewById(R.id.edtSecurityCode)).setText("secret");
		add.findViewById(R.id.btnOK).performClick();
		assertEquals(add.getString(R.string.tips_add_camera_duplicated), alertMessage());
		assertFalse(add.isFinishing());

		((EditText) add.findViewById(R.id.edtUID)).setText("LANCAM000002");
		((EditText) add.findViewById(R.id.edtNickName)).setText(" ");
		// A nickname of a single space counts as empty.
		add.findViewById(R.id.btnOK).performClick();
		assertEquals(add.getString(R.string.tips_all_field_can_not_empty), alertMessage());
		assertFalse(add.isFinishing());
	}

	@Test
	public void lanSearchListsNamedCamerasAndRefusesAddedOnes() throws Exception {
		knownCamera("LANCAM000002");
		AddDeviceActivity add = start(AddDeviceActivity.class, new Intent());
		add.findViewById(R.id.btnSearch).performClick();
		IntentForResult toSearch = shadowOf(add).getNextStartedActivityForResult();
		SearchDeviceActivity search = start(SearchDeviceActivity.class, toSearch.intent);

		ListView list = (ListView) search.findViewById(R.id.lstSearchResult);
		long end = System.currentTimeMillis() + 5000;
		// Waits up to 5 s, draining the looper every 20 ms, until both devices are listed.
		while (list.getAdapter().getCount() < 2 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, list.getAdapter().getCount());
		// a new search reaches the rows only together with the list view's notice
		search.findViewById(R.id.btnRefresh).performClick();
		// Waits up to 250 × 20 ms = 5 s for message 1 to be queued on the search handler, without
		// idling the looper, so the message stays pending.
		for (int i = 0; i < 250 && !search.handler.hasMessages(1); i++)
			Thread.sleep(20);
		// While the message is still pending, the ListView's count already matches its adapter's.
		assertEquals(list.getCount(), list.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getCount());
		// Row order is not fixed, so the position of the already added camera is looked up in
		// search.list.
		int known = search.list.get(0).UID.equals("LANCAM000002") ? 0 : 1;
		TextView knownUid = (TextView) list.getAdapter().getView(known, null, list).findViewById(R.id.search_result_uid);
		// The already added camera's UID is drawn in gray.
		assertEquals(Color.GRAY, knownUid.getCurrentTextColor());

		// Picking the known camera shows the UID-exists alert and keeps the screen open.
		list.performItemClick(null, known, known);
		assertEquals(search.getString(R.string.error_uid_exist), alertMessage());
		assertFalse(search.isFinishing());

		list.performItemClick(null, 1 - known, 1 - known);
		assertTrue(search.isFinishing());
		// Picking the other row finishes the search with that device's address in result_IP, and
		// the form then shows its UID.
		assertEquals("127.0.0.1:8001", shadowOf(search).getResultIntent().getStringExtra("result_IP"));
		shadowOf(add).receiveResult(toSearch.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		assertEquals("QRCAM0000001", text(add, R.id.edtUID));
	}
}
