/*
 * Checks the update check on the function menu, the About screen, the web-page icons and the
 * feedback form. Updates come from a local CameraWebServer that is given a version number and an
 * APK file. The app's HTTP requests are routed to that server by setting the http.proxyHost and
 * http.proxyPort system properties, which tearDown clears when it stops the server. Work that
 * finishes asynchronously is awaited with waitFor, which drains the main looper between checks and
 * fails after 10 s.
 */
package com.telsalix.NewAddFun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import camserver.CameraWebServer;

import com.telsalix.RedXiang.MainActivity;
import com.telsalix.RedXiang.ParseXmlService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 11: update check, About, feedback. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndFeedbackTest {
	/**
	 * Set only by serveUpdate; it stays null in tests that never call it, hence the null check in
	 * tearDown.
	 */
	private CameraWebServer server;

	@After
	public void tearDown() {
		// The proxy properties apply to the whole JVM, so leaving them set would send later tests'
		// HTTP requests to a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (server != null)
			server.stop();
	}

	/**
	 * Polls done every 20 ms and idles the main looper before each sleep, so results posted back
	 * to the UI can run; it fails once more than 10 000 ms have passed.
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

	// the update host reaches the stand-in server through the proxy settings
	private File serveUpdate(int version) throws Exception {
		// A small temporary file whose bytes are later compared, byte for byte, with the
		// downloaded copy.
		File apk = File.createTempFile("RedXiang", ".apk");
		Files.write(apk.toPath(), new byte[] { 'P', 'K', 3, 4, 42 });
		server = new CameraWebServer(null, null);
		server.setUpdate(version, apk);
		// Port 0 lets the server pick a free port; start returns that port, and the proxy port
		// property is set to it.
		int port = server.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return apk;
	}

	@Test
	public void parseXmlReadsVersionUrlAndName() throws Exception {
		// The url element carries surrounding spaces, so the assertion below shows that parseXml
		// trims text values.
		String xml = "<update>\n<version>7</version>\n<name>app.apk</name>\n<url> http://h/u/app.apk </url>\n</update>";
		HashMap<String, String> map = new ParseXmlService().parseXml(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		assertEquals("7", map.get("version"));
		assertEquals("app.apk", map.get("name"));
		assertEquals("http://h/u/app.apk", map.get("url"));
	}

	@Test
	public void newerVersionOffersAndDownloadsUpdate() throws Exception {
		// Version 2 is above the app's versionCode of 1 used in sameVersionSaysNewest, so an
		// update is offered.
		File apk = serveUpdate(2);
		// External storage is reported as mounted before the download is accepted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final jakeAdd_FunMoActivity a = Robolectric.buildActivity(jakeAdd_FunMoActivity.class).setup().get();
		a.findViewById(R.id.five).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.soft_update_info), shadowOf(ask).getMessage().toString());

		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The download finishes asynchronously; the started install intent is the sign that it has
		// completed.
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent install = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent's data path points at the saved file, whose content must equal the
		// served APK.
		File got = new File(install.getData().getPath());
		assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(got.toPath()));
	}

	@Test
	public void sameVersionSaysNewest() throws Exception {
		serveUpdate(1); // the manifest's versionCode
		final jakeAdd_FunMoActivity a = Robolectric.buildActivity(jakeAdd_FunMoActivity.class).setup().get();
		a.findViewById(R.id.five).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// An equal version produces only the newest-version toast and no dialog.
		assertEquals(a.getString(R.string.new_jakeadd_update_newest), ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		// Clears the toast so the second wait can only be satisfied by the task started directly
		// below.
		ShadowToast.reset();
		new UpdateCheckTask(a).execute(); // started without arguments
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(a.getString(R.string.new_jakeadd_update_newest), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void iconsSixToEightOpenTheWebPages() {
		jakeAdd_FunMoActivity a = Robolectric.buildActivity(jakeAdd_FunMoActivity.class).setup().get();
		int[] icons = { R.id.six, R.id.seven, R.id.eight };
		// Icons six, seven and eight map to these pages in order; each click starts one VIEW
		// intent, which is consumed before the next click.
		String[] pages = { "http://www.vendor.example", "http://bbs.vendor.example", "http://t.vendor.example/wap/" };
		for (int i = 0; i < 3; i++) {
			a.findViewById(icons[i]).performClick();
			Intent open = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, open.getAction());
			assertEquals(pages[i], open.getDataString());
		}
	}

	@Test
	public void aboutShowsVersionName() {
		JakeAdd_AboutActivity a = Robolectric.buildActivity(JakeAdd_AboutActivity.class).setup().get();
		TextView version = (TextView) a.findViewById(R.id.new_jakeadd_about_version);
		// The version view shows its label text followed by the versionName "1.0".
		assertEquals(a.getText(R.string.new_jakeadd_about_version) + "1.0", version.getText().toString());
	}

	@Test
	public void feedbackIsSavedAndSuccessDialogClosesScreen() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Menu item 1 on the main screen opens the feedback form.
		shadowOf(main).clickMenuItem(1);
		Intent opened = shadowOf(main).getNextStartedActivity();
		final jakeAdd_FeedbackActivity a = Robolectric.buildActivity(jakeAdd_FeedbackActivity.class, opened).setup().get();
		((EditText) a.findViewById(R.id.new_jakeadd_feedback_content_edit)).setText("Live view \"freezes\"");
		((EditText) a.findViewById(R.id.new_jakeadd_feedback_contact_edit)).setText("me@example.com");
		a.findViewById(R.id.new_jakeadd_feedback_submit_btn).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		File saved = new File(a.getFilesDir(), "FeedbackRecord.json");
		// The saved file is read, trimmed and parsed as one JSON object; the quotes in the content
		// survive the round trip.
		JSONObject row = new JSONObject(new String(Files.readAllBytes(saved.toPath()), "UTF-8").trim());
		assertEquals("Live view \"freezes\"", row.getString("content"));
		assertEquals("me@example.com", row.getString("contact"));

		// Confirming the success dialog finishes the form with RESULT_OK.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}
}
