/*
 * Walks the AP camera setup end to end under Robolectric. The camera list's first menu item opens
 * the password screen, which opens the AP configuration screen. That screen joins the camera's
 * access point, sends the home Wi-Fi settings to the camera's web interface, and returns the saved
 * device back up the chain. Wi-Fi state, scan results and connectivity broadcasts are faked
 * through shadows, and the app's HTTP requests reach an in-process CameraWebServer through the
 * proxy properties. Each test starts on HomeNet with MainActivity's static lists cleared.
 */
package com.telsalix.setCameraWifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telsalix.RedXiang.DatabaseManager;
import com.telsalix.RedXiang.MainActivity;
import com.telsalix.RedXiang.R;

import camserver.CameraWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * AP camera setup: InputPwd_Activity -> ConfigAP_Activity. The camera's fixed AP address is
 * reached through the proxy properties, which point at the stand-in camera web server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApSetupTest {
	private static final String UID = "APCM1234ABCD5678EFGH";
	private static final String AP = "CloudCam-3F2A";

	private Context app;
	private WifiManager wifi;
	private CameraWebServer camera;

	@Before
	public void setUp() throws Exception {
		camera = new CameraWebServer(UID, "admin");
		System.setProperty("http.proxyHost", "127.0.0.1");
		// start(0) takes a free port and returns it. The proxy points there before any activity
		// runs, so requests to the camera's fixed address reach the server.
		System.setProperty("http.proxyPort", String.valueOf(camera.start(0)));
		app = RuntimeEnvironment.getApplication();
		wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		// These lists are static, so entries from an earlier test would otherwise make
		// isExistDevice pass.
		MainActivity.DeviceList.clear();
		MainActivity.CameraList.clear();
		joinWifi("HomeNet");
	}

	@After
	public void tearDown() {
		camera.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** The phone is on ssid; a registered receiver hears of it. */
	private void joinWifi(String ssid) {
		// Both WifiManager and ConnectivityManager are set, because the app may read either.
		// Idling after the broadcast runs the registered receivers before the helper returns.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(wifi).setConnectionInfo(info);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void seeNetworks(String... ssids) {
		List<ScanResult> results = new ArrayList<ScanResult>();
		for (String ssid : ssids)
			results.add(ShadowScanResult.newInstance(ssid, "00:11:22:33:44:0" + results.size(), "[ESS]", -50, 2412));
		shadowOf(wifi).setScanResults(results);
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times at 10 ms each, about 5 s, idling the main looper each round so
		// that posted results are delivered. The final assert reports a timeout.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private ConfigAP_Activity startConfig() {
		Intent intent = new Intent(app, ConfigAP_Activity.class);
		// The extras stand in for what the password screen would pass, so tests can start here
		// directly.
		intent.putExtra("wf_ssid", "HomeNet");
		intent.putExtra("wf_pwd", "homepass1");
		ConfigAP_Activity ap = Robolectric.buildActivity(ConfigAP_Activity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return ap;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void apCameraGetsHomeWifiAndIsSavedAndReturned() throws Exception {
		seeNetworks("HomeNet", AP);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(0);
		IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(0, open.requestCode);
		InputPwd_Activity input = Robolectric.buildActivity(InputPwd_Activity.class, open.intent).setup().get();
		assertEquals("HomeNet", text(input, R.id.wifi_ssid_text));
		((EditText) input.findViewById(R.id.wifi_pwd_edit)).setText("home pass+1&x");
		// The password holds a space, '+' and '&'. The server's decode keeps '+' literal, so the
		// wf_key check below passes only if the whole string arrives intact through the query.
		input.findViewById(R.id.wifi_pwd_confirm_button).performClick();
		IntentForResult next = shadowOf(input).getNextStartedActivityForResult();
		assertEquals(0, next.requestCode);

		ConfigAP_Activity ap = Robolectric.buildActivity(ConfigAP_Activity.class, next.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// State 2, with the spinner on the camera's network, shows that the access point was
		// picked from the scan over HomeNet.
		assertEquals(2, ap.state);
		assertEquals(AP, ((Spinner) ap.findViewById(R.id.ap_spinner)).getSelectedItem());

		ap.findViewById(R.id.configure_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, ap.state);
		// Android stores a configured SSID in double quotes, which is why the expected value is
		// quoted.
		assertEquals("\"" + AP + "\"", shadowOf(wifi).getWifiConfiguration(shadowOf(wifi).getLastEnabledNetwork().first).SSID);

		joinWifi(AP);
		// The settings are sent only after the phone reports being on the camera's network. The
		// test waits by polling because a single idle is not enough.
		waitFor(() -> ap.state == 4);
		assertEquals("HomeNet", camera.get("apattr", "wf_ssid"));
		assertEquals("home pass+1&x", camera.get("apattr", "wf_key"));

		// A second click, once the state is 4, finishes the activity with the result.
		ap.findViewById(R.id.configure_button).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(ap).getResultCode());
		Intent result = shadowOf(ap).getResultIntent();
		assertEquals(UID, result.getStringExtra("dev_uid"));
		DatabaseManager db = new DatabaseManager(app);
		assertEquals(AP, db.queryApCameraSSID().get(UID));
		Cursor saved = db.getReadableDatabase().query(DatabaseManager.TABLE_DEVICE, new String[] { "_id" },
				"dev_uid = ?", new String[] { UID }, null, null, null);
		assertTrue(saved.moveToFirst());
		// The returned db_id must be the _id of the row saved for this UID.
		assertEquals(saved.getLong(0), result.getLongExtra("db_id", -1));
		saved.close();

		// Results are handed back by hand, because the activities here are built separately and
		// nothing delivers them between them.
		shadowOf(input).receiveResult(next.intent, Activity.RESULT_OK, result);
		assertTrue(input.isFinishing());
		assertEquals(UID, shadowOf(input).getResultIntent().getStringExtra("dev_uid"));
		shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(input).getResultIntent());
		assertTrue(MainActivity.isExistDevice(UID));
	}

	@Test
	public void noCameraAccessPointShowsRetryUntilOneIsFound() {
		seeNetworks("HomeNet");
		ConfigAP_Activity ap = startConfig();
		Button button = (Button) ap.findViewById(R.id.configure_button);
		assertEquals(1, ap.state);
		assertEquals(ap.getString(R.string.retry), button.getText().toString());
		assertEquals(ap.getString(R.string.cloudCam_no_found), text(ap, R.id.title_text));

		seeNetworks("HomeNet", AP);
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ap.state);
		assertEquals(ap.getString(R.string.configure_wifi_next), button.getText().toString());
	}

	@Test
	public void connectionLostBeforeSuccessRescans() {
		seeNetworks("HomeNet", AP);
		ConfigAP_Activity ap = startConfig();
		ap.findViewById(R.id.configure_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, ap.state);

		// the phone falls back to the home network before the camera took its settings
		joinWifi("HomeNet");
		// Losing the camera network before success shows an error toast and drops back to state 2
		// with startFlag cleared.
		assertEquals(ap.getString(R.string.tips_connect_wifi_error), ShadowToast.getTextOfLatestToast());
		assertEquals(2, ap.state);
		assertTrue(!ap.startFlag);
		// The server keeps only what it is sent, so null here shows that no Wi-Fi settings reached
		// the camera.
		assertNull(camera.get("apattr", "wf_ssid"));
	}
}
