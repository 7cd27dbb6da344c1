/*
 * Exercises the e-mail alarm screen and the CGI helper against a local CameraWebServer that holds
 * a UID and password and keeps the parameters set through param.cgi. setUp starts the server on a
 * free port and puts a single DeviceInfo, whose LAN address points at the server, into
 * MainActivity.DeviceList. openScreen seeds the server with an old mailbox and both e-mail alarms
 * switched on, then waits until the screen shows them. The tests change fields and read back what
 * the screen sent with camera.get. waitFor polls while draining the main looper and fails after 10
 * s.
 */
package com.telsalix.RedXiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import camserver.CameraWebServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8 and 12: the e-mail alarm screen and the camera CGI calls, against the stand-in camera. */
@RunWith(RobolectricTestRunner.class)
public class EmailAlarmTest {
	/**
	 * Stopped in tearDown, and earlier by a test that needs later requests to fail.
	 */
	private CameraWebServer camera;
	private String ip;
	private DeviceInfo device;

	@Before
	public void setUp() throws Exception {
		camera = new CameraWebServer("UIDEMAIL000000000001", "secret");
		ip = "127.0.0.1:" + camera.start(0);
		device = new DeviceInfo(1L, "uuid-1", "Cam", "UIDEMAIL000000000001", "admin", "secret", "", 0, 0, null);
		// Points the device's LAN address at the local server.
		device.mAddDvsLanIPStr = ip;
		MainActivity.DeviceList.clear();
		MainActivity.DeviceList.add(device);
	}

	@After
	public void tearDown() {
		camera.stop();
		MainActivity.DeviceList.clear();
	}

	/**
	 * Sets parameters on the server directly with the admin credentials and requires HTTP 200,
	 * preparing state before the screen reads it.
	 */
	private void send(String query) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL("http://" + ip + "/cgi-bin/hi3510/param.cgi?" + query
				+ "&-usr=admin&-pwd=secret").openConnection();
		assertEquals(200, conn.getResponseCode());
		conn.disconnect();
	}

	/**
	 * Polls every 20 ms, idling the main looper between checks, and fails once more than 10 000 ms
	 * have passed.
	 */
	static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end)
				fail("timed out");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	// the latest dialog other than the loading one
	static AlertDialog offer() {
		// ProgressDialog is an AlertDialog, so without this check the loading dialog would be
		// returned while the screen is still busy.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d instanceof ProgressDialog ? null : d;
	}

	private Jake_EmailMotiniActivity openScreen() throws Exception {
		send("cmd=setsmtpattr&-ma_server=smtp.163.com&-ma_username=old@163.com&-ma_password=oldpw");
		// The two setmdalarm commands in one query switch both the email and the emailsnap alarms
		// on.
		send("cmd=setmdalarm&-aname=email&-switch=on&cmd=setmdalarm&-aname=emailsnap&-switch=on");
		Intent intent = new Intent().putExtra("dev_uuid", "uuid-1").putExtra("dev_uid", "UIDEMAIL000000000001");
		ActivityController<Jake_EmailMotiniActivity> c = Robolectric.buildActivity(Jake_EmailMotiniActivity.class, intent);
		final Jake_EmailMotiniActivity a = c.setup().get();
		// Loading is asynchronous; the screen counts as ready once its username and the alarm
		// checkbox show the seeded values.
		waitFor(() -> a.mEmailUserString.equals("old@163.com") && a.mCheckBox.isChecked());
		return a;
	}

	@Test
	public void screenShowsCameraValuesAndSwitchesAlarm() throws Exception {
		Jake_EmailMotiniActivity a = openScreen();
		assertEquals("old@163.com", ((EditText) a.findViewById(R.id.email_username_edit)).getText().toString());
		assertEquals("oldpw", ((EditText) a.findViewById(R.id.email_pwd_edit)).getText().toString());

		((CheckBox) a.findViewById(R.id.alarm_on_email_ckbox)).performClick();
		// Unchecking the box switches both alarms off on the camera and disables the set button.
		waitFor(() -> "off".equals(camera.get("mdalarm/email", "md_email_switch")));
		assertEquals("off", camera.get("mdalarm/emailsnap", "md_emailsnap_switch"));
		assertFalse(a.findViewById(R.id.start_set_email_btn).isEnabled());
	}

	@Test
	public void newMailboxIsSentThenTestMail() throws Exception {
		final Jake_EmailMotiniActivity a = openScreen();
		((EditText) a.findViewById(R.id.email_username_edit)).setText("me@hotmail.com");
		((EditText) a.findViewById(R.id.email_pwd_edit)).setText("p&ss word");
		a.findViewById(R.id.start_set_email_btn).performClick();
		waitFor(() -> offer() != null);

		// The domain of the typed address selects the SMTP server, port and SSL mode sent to the
		// camera; the password containing & and a space arrives unchanged, so it was encoded in
		// the query.
		assertEquals("smtp.live.com", camera.get("smtpattr", "ma_server"));
		assertEquals("587", camera.get("smtpattr", "ma_port"));
		assertEquals("3", camera.get("smtpattr", "ma_ssl"));
		assertEquals("me@hotmail.com", camera.get("smtpattr", "ma_to"));
		assertEquals("p&ss word", camera.get("smtpattr", "ma_password"));
		assertEquals(a.getString(R.string.email_subject), camera.get("smtpattr", "ma_subject"));

		// After saving, the screen offers a test mail; accepting it leads to the success toast,
		// and the screen finishes within 2 s.
		assertEquals(a.getString(R.string.need_to_restart_testemail), shadowOf(offer()).getMessage().toString());
		offer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> a.getString(R.string.set_succeed).equals(ShadowToast.getTextOfLatestToast()));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(a.isFinishing());
	}

	@Test
	public void refusedAlarmSwitchAndFailedTestMailAreShown() throws Exception {
		final Jake_EmailMotiniActivity a = openScreen();
		((EditText) a.findViewById(R.id.email_username_edit)).setText("me@gmail.com");
		a.findViewById(R.id.start_set_email_btn).performClick();
		waitFor(() -> offer() != null);
		// With the server stopped, every later request fails.
		camera.stop();

		CheckBox box = (CheckBox) a.findViewById(R.id.alarm_on_email_ckbox);
		box.performClick();
		waitFor(() -> a.getString(R.string.alarm_set_failed).equals(ShadowToast.getTextOfLatestToast()));
		// A refused switch leaves the box checked and the set button enabled.
		assertTrue(box.isChecked());
		assertTrue(a.findViewById(R.id.start_set_email_btn).isEnabled());

		offer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> a.getString(R.string.test_email_failed).equals(ShadowToast.getTextOfLatestToast()));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// A failed test mail leaves the screen open.
		assertFalse(a.isFinishing());
	}

	@Test
	public void badAddressAndEmptyFieldAreRefused() throws Exception {
		Jake_EmailMotiniActivity a = openScreen();
		EditText user = (EditText) a.findViewById(R.id.email_username_edit);
		EditText pwd = (EditText) a.findViewById(R.id.email_pwd_edit);

		user.setText("me@nowhere");
		pwd.setText("pw");
		a.findViewById(R.id.start_set_email_btn).performClick();
		// Each refusal is a toast shown at once, before anything is sent.
		assertEquals(a.getString(R.string.string_error_email_format), ShadowToast.getTextOfLatestToast());

		user.setText("me@gmail.com");
		pwd.setText("");
		a.findViewById(R.id.start_set_email_btn).performClick();
		assertEquals(a.getString(R.string.string_email_null), ShadowToast.getTextOfLatestToast());

		// Waits 300 ms and drains the looper so a stray request would have time to arrive; the
		// camera keeps its old username and no offer appears.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("old@163.com", camera.get("smtpattr", "ma_username"));
		assertEquals(null, offer());
	}

	@Test
	public void getAlamParamAnswersOneWhenCameraAnswers() throws Exception {
		// GetAlamParam returns 1 when the camera answers.
		assertEquals(1, new jake_SendCGIOBJ().GetAlamParam(ip, "secret"));
	}

	@Test
	public void listsFirstLanCheckAtOnceSendsTimeZoneAndVideoParamsAndOpensTheEmailAlarm() throws Exception {
		TimeZone before = TimeZone.getDefault();
		// The Tokyo zone makes the zone the app sends to the camera observable.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
		// Maps the camera's UID to the server address so that the LAN check finds it.
		System.setProperty("iotc.devices", "UIDEMAIL000000000001=" + ip);
		new DatabaseManager(RuntimeEnvironment.getApplication()).addDevice("Cam", "UIDEMAIL000000000001", "", "", "admin", "secret", 0, 0);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		try {
			// the first check runs as the list opens, not 30 s later (waitFor gives up after 10 s)
			waitFor(() -> ip.equals(MainActivity.DeviceList.get(0).mAddDvsLanIPStr));
			// Both the time settings and the video encoding parameters reach the camera.
			waitFor(() -> camera.get("servertime", "timerzone") != null && camera.get("vencattr", "bps") != null);
			assertEquals("Asia/Tokyo", camera.get("servertime", "timerzone"));
			assertNotNull(camera.get("servertime", "time"));
			assertEquals("11", camera.get("vencattr", "chn"));
			ListView list = (ListView) main.get().findViewById(R.id.lstCameraList);
			list.getAdapter().getView(0, null, list).findViewById(R.id.Event_Layout).performClick();
			// The event layout opens a list dialog whose item 4 starts the e-mail alarm screen.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
			assertEquals(Jake_EmailMotiniActivity.class.getName(),
					shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
		} finally {
			// Runs even when a wait fails, restoring the default time zone, the property and the
			// static lists for later tests.
			main.pause().stop().destroy();
			for (MyCamera c : MainActivity.CameraList)
				c.disconnect();
			TimeZone.setDefault(before);
			System.clearProperty("iotc.devices");
			MainActivity.CameraList.clear();
			MainActivity.LanCameraInfoList.clear();
		}
	}
}
