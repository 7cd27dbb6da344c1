/*
 * Drives the smart Wi-Fi setup screen with Robolectric, starting from the function menu whose
 * first icon opens that screen for a result. setUp fakes an enabled, connected Wi-Fi network named
 * HomeNet with two scan results, empties the shared device list, then builds the menu and the
 * setup activity from the intent the menu started. The tests read what the setup step sent by
 * collecting log lines under the HiSmartWifiSet tag. They pass each activity result back by hand
 * with receiveResult, following the request intents down the chain from setup to LAN search to the
 * add form.
 */
package com.telsalix.NewAddFun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telsalix.RedXiang.AddDeviceActivity;
import com.telsalix.RedXiang.MainActivity;
import com.telsalix.RedXiang.R;
import com.telsalix.RedXiang.SearchDeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Smart Wi-Fi setup (jakeadd_SmartConfigActivity), opened from jakeAdd_FunMoActivity. */
@RunWith(RobolectricTestRunner.class)
public class SmartConfigTest {
	/**
	 * The UID that the LAN search is made to report through the iotc.devices property; the last
	 * assertion checks that it reaches the add-device intent as dev_uid.
	 */
	private static final String UID = "SMRT1234ABCD5678EFGH";

	private jakeAdd_FunMoActivity funMo;
	private IntentForResult smartIntent;
	private jakeadd_SmartConfigActivity smart;

	@Before
	public void setUp() {
		Context app = RuntimeEnvironment.getApplication();
		// Two scan results are given, so the HomeNet entry supplies the WPA2-PSK-CCMP flags the
		// expected log depends on, rather than the first entry in the list.
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("HomeNet");
		shadowOf(wifi).setConnectionInfo(info);
		shadowOf(wifi).setScanResults(Arrays.asList(
				ShadowScanResult.newInstance("Neighbour", "00:11:22:33:44:01", "[WEP][ESS]", -70, 2437),
				ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:02", "[WPA2-PSK-CCMP][ESS]", -40, 2412)));
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports the Wi-Fi network as connected through ConnectivityManager as well as
		// WifiManager.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// DeviceList is a static list in MainActivity that every screen shares, so it is emptied
		// before each run.
		MainActivity.DeviceList.clear();

		funMo = Robolectric.buildActivity(jakeAdd_FunMoActivity.class).setup().get();
		funMo.findViewById(R.id.one).performClick();
		// The captured IntentForResult keeps the intent, which both launches the setup screen here
		// and identifies the result later returned to the menu.
		smartIntent = shadowOf(funMo).getNextStartedActivityForResult();
		assertEquals(jakeadd_SmartConfigActivity.class.getName(), smartIntent.intent.getComponent().getClassName());
		smart = Robolectric.buildActivity(jakeadd_SmartConfigActivity.class, smartIntent.intent).setup().get();
	}

	@After
	public void tearDown() {
		// Removes the device mapping that the main test sets, so that no later test sees it.
		System.clearProperty("iotc.devices");
	}

	/**
	 * Types the password, presses connect, then drains the main looper so that posted work such as
	 * toasts and dialogs has run before the assertions.
	 */
	private void clickConnect(String password) {
		((EditText) smart.findViewById(R.id.input_password)).setText(password);
		smart.findViewById(R.id.btn_connect).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Messages logged under HiSmartWifiSet, in order; the main test expects a start line when
	 * sending begins and a stop line when it ends.
	 */
	private static List<String> nativeLog() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HiSmartWifiSet"))
			lines.add(item.msg);
		return lines;
	}

	@Test
	public void smartSetupSendsWifiThenSearchesLanAndHandsCameraToAddDevice() throws Exception {
		// The status field shows the SSID taken from the faked connection info.
		assertEquals("HomeNet", ((TextView) smart.findViewById(R.id.text_status)).getText().toString());
		clickConnect("homepass1");
		// The first dialog asks for confirmation; the log is checked only after its positive
		// button is pressed.
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// WPA2-PSK with CCMP is auth code 9
		assertEquals(Arrays.asList("start ssid=HomeNet pwd=homepass1 maxTime=9"), nativeLog());
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertTrue(waiting.isShowing());

		// After 50 s of main-looper time the send has stopped and the waiting dialog is closed,
		// but no search has started yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
		assertEquals("stop ssid=HomeNet", nativeLog().get(1));
		assertFalse(waiting.isShowing());
		assertNull(shadowOf(smart).getNextStartedActivityForResult());

		// Eight seconds later, 58 s after the start, the LAN search is started with request code
		// 5.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		IntentForResult search = shadowOf(smart).getNextStartedActivityForResult();
		assertEquals(5, search.requestCode);
		assertEquals(SearchDeviceActivity.class.getName(), search.intent.getComponent().getClassName());

		// the camera has joined the home network: the LAN search finds it and the user picks it
		System.setProperty("iotc.devices", UID + "=127.0.0.1:8080");
		SearchDeviceActivity lan = Robolectric.buildActivity(SearchDeviceActivity.class, search.intent).setup().get();
		ListView list = (ListView) lan.findViewById(R.id.lstSearchResult);
		// Rows arrive asynchronously, so the loop sleeps and drains the looper for up to 300 × 10
		// ms = 3 s until the first row appears.
		for (int i = 0; i < 300 && list.getCount() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		list.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(lan).getResultCode());

		// The search result makes the setup screen finish; its own result then sends the menu on
		// to AddDeviceActivity carrying the picked UID.
		shadowOf(smart).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(lan).getResultIntent());
		assertTrue(smart.isFinishing());
		shadowOf(funMo).receiveResult(smartIntent.intent, Activity.RESULT_OK, shadowOf(smart).getResultIntent());
		IntentForResult add = shadowOf(funMo).getNextStartedActivityForResult();
		assertEquals(AddDeviceActivity.class.getName(), add.intent.getComponent().getClassName());
		assertEquals(UID, add.intent.getStringExtra("dev_uid"));
	}

	@Test
	public void passwordUnderEightCharactersIsRefused() {
		// Seven characters is one short of eight: the screen shows a toast and opens no dialog,
		// and nothing is logged.
		clickConnect("1234567");
		assertEquals(smart.getString(R.string.new_jakeadd_jakeadd_smartconnection_alert_password),
				ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(nativeLog().isEmpty());
	}
}
