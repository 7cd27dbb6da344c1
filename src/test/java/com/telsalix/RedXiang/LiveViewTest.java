/*
 * Drives the live-view activity under Robolectric against a camera reached through the
 * iotc.devices property. It covers the waiting dialog and first frame, snapshots, MP4 recording,
 * PTZ presses, the settings button, login failure, a camera that answers late, and leaving before
 * any frame. Each test calls open, which puts a MyCamera and DeviceInfo in MainActivity's static
 * lists, connects and starts channel 0, and then builds the activity with the UID, UUID and
 * channel extras. tearDown relies on the fields that open fills, so every test must call open
 * first. waitFor polls a condition while idling the main looper, so that posted UI work runs
 * between checks.
 */
package com.telsalix.RedXiang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.telsalix.NewAddFun.jakeadd_AdvanSettingActivity;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

import org.jcodec.common.io.NIOUtils;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveViewTest {
	/**
	 * The same UID keys the property in setUp and the record folder in folder(), so the two must
	 * stay equal.
	 */
	static final String UID = "LIVECAM00001";
	ActivityController<jakeadd_liveviewActivity> controller;
	jakeadd_liveviewActivity live;
	MyCamera camera;

	@Before
	public void setUp() {
		// Maps the UID to a local address; the tests expect a listed UID to connect and stream,
		// and an unlisted one such as NOSUCHCAM001 never to answer.
		System.setProperty("iotc.devices", UID + "=127.0.0.1:8001");
		// Snapshots and recordings are written to, and read back from, the external storage
		// directory, so it must report as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() throws Exception {
		// timer_timeout_req is read by reflection, unlike timer_connect_req, which the test reads
		// directly.
		Field timeout = jakeadd_liveviewActivity.class.getDeclaredField("timer_timeout_req");
		timeout.setAccessible(true);
		// Cancelling both timers keeps their tasks from firing into later tests; either timer may
		// be null if the activity never created it.
		for (Timer t : new Timer[] { live.timer_connect_req, (Timer) timeout.get(live) })
			if (t != null)
				t.cancel();
		// backBeforeAnyFrameStopsTheTimeoutTimer has already destroyed the activity, so a second
		// destroy is skipped.
		if (!live.isDestroyed())
			controller.pause().stop().destroy();
		camera.disconnect();
		// The lists are static and outlive the test, so the entries open added are removed here.
		MainActivity.CameraList.clear();
		MainActivity.DeviceList.clear();
	}

	/** The camera list has connected the camera (if it exists). */
	private void open(String uid) {
		camera = new MyCamera("Door", uid, "admin", "pw");
		// The device mirrors the camera's name, UID, credentials and UUID; the activity receives
		// only the UID, UUID and channel as extras.
		DeviceInfo device = new DeviceInfo(3, camera.getUUID(), "Door", uid, "admin", "pw", "", 0, 0, null);
		device.mAddDvsModuleStr = "P100";
		MainActivity.CameraList.add(camera);
		MainActivity.DeviceList.add(device);
		// The camera is connected and started before the activity exists, so its frames can arrive
		// as soon as the view is built.
		camera.connect(uid);
		camera.start(0, "admin", "pw");
		Intent intent = new Intent().putExtra("dev_uid", uid).putExtra("dev_uuid", camera.getUUID())
				.putExtra("camera_channel", 0);
		// setup() runs create, start and resume, so the waiting dialog already exists when open
		// returns.
		controller = Robolectric.buildActivity(jakeadd_liveviewActivity.class, intent).setup();
		live = controller.get();
	}

	private static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
		// Deadline check: once ms has elapsed, the assertTrue fails the test instead of looping
		// forever; for example, ms = 3000 allows about 150 polls of 20 ms.
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(20);
			// Idling runs tasks that background threads posted to the main looper, which is how
			// frame and state callbacks reach the views.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private File folder() {
		return new File(Environment.getExternalStorageDirectory(), "HongXiang/" + UID);
	}

	/**
	 * Asserts that the first dialog shown is the waiting message, then waits up to 3 s for live
	 * video with that dialog dismissed.
	 */
	private void openLive() throws InterruptedException {
		open(UID);
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertEquals(live.getString(R.string.progress_dialog_waiting), shadowOf((AlertDialog) waiting).getMessage());
		waitFor(() -> live.mIsLiving && !waiting.isShowing(), 3000);
	}

	@Test
	public void firstFrameEndsWaitingAndSnapshotIsSaved() throws Exception {
		openLive();
		// A width of 320 shows that the first decoded frame set the video size.
		assertEquals(320, live.mVideoWidth);
		live.findViewById(R.id.r_camer_camera).performClick();
		assertEquals(live.getString(R.string.toast_take_snapshot_ok), ShadowToast.getTextOfLatestToast());
		// Only names that start with M and end in .jpg count, and exactly one is expected from a
		// single click.
		File[] shots = folder().listFiles((dir, name) -> name.startsWith("M") && name.endsWith(".jpg"));
		assertEquals(1, shots.length);
		byte[] jpeg = Files.readAllBytes(shots[0].toPath());
		// 0xFF 0xD8 is the JPEG start-of-image marker, so the file holds encoded JPEG data.
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
	}

	@Test
	public void recordingWritesMp4OfFramesAndTheViewStaysLivePastTheReconnectCheck() throws Exception {
		openLive();
		View record = live.findViewById(R.id.r_camer_record);
		record.performClick();
		// The first click creates the .mp4 file at once, before any time has passed.
		File[] videos = folder().listFiles((dir, name) -> name.endsWith(".mp4"));
		assertEquals(1, videos.length);
		// the reconnect check at 5 s finds the video running and leaves the view and the recording be
		long start = System.currentTimeMillis();
		// Waits past 6 s, with an 8 s limit, so the 5 s reconnect check runs while recording is
		// on.
		waitFor(() -> System.currentTimeMillis() - start > 6000, 8000);
		assertTrue(live.mIsLiving);
		record.performClick();
		// The second click stops the recording, and the camera no longer holds a frame listener.
		assertNull(camera.mTakeVideoFrameListener);
		MP4Demuxer mp4 = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(videos[0]));
		// About 6 s of recording is expected to yield at least 20 video frames and exactly one
		// audio track.
		assertTrue(mp4.getVideoTracks().get(0).getMeta().getTotalFrames() >= 20);
		assertEquals(1, mp4.getAudioTracks().size());
	}

	@Test
	public void ptzPressSendsItsCodesAndVibrates() throws Exception {
		openLive();
		// The PTZ arrows are on the second page of viewList.
		View up = live.viewList.get(1).findViewById(R.id.c_camera_up);
		up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		List<Camera.IOCtrl> sent = camera.getReceivedIOCtrl();
		// A press and its release send two IO controls, so they are the last two entries received
		// by the camera.
		Camera.IOCtrl press = sent.get(sent.size() - 2), release = sent.get(sent.size() - 1);
		assertEquals(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PTZ_COMMAND, press.type);
		// The test expects the first data byte to be 0 on press and 1 on release.
		assertEquals(0, press.data[0]);
		assertEquals(1, release.data[0]);
		// Initbeep ran, so the press vibrates
		Vibrator vibrator = (Vibrator) live.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void settingsButtonOpensAdvancedSettings() throws Exception {
		openLive();
		live.findViewById(R.id.add_setting).performClick();
		// The settings button starts the advanced settings screen for a result, carrying the
		// camera's UID.
		Intent next = shadowOf(live).getNextStartedActivityForResult().intent;
		assertEquals(jakeadd_AdvanSettingActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(UID, next.getStringExtra("dev_uid"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void loginFailureReturnsChannelMinus200AndAsksForTheViewPassword() throws Exception {
		// The camera list is built so it can receive the live view's result and start the next
		// screen.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		open("NOSUCHCAM001");
		// Starting the live view for a result from main makes main the receiver of its setResult.
		main.startActivityForResult(controller.getIntent(), 1);
		// no frame comes, so the reconnect timer fires after 5 s and the login fails
		String failure = live.getString(R.string.login_failure);
		// Polls for up to 10 s, enough for the 5 s reconnect plus the failed login.
		waitFor(() -> failure.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()), 10000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(live.isFinishing());
		assertEquals(-200, shadowOf(live).getResultIntent().getIntExtra("camera_channel", 0));
		// Robolectric does not route the result between activities by itself, so it is passed to
		// main by hand.
		shadowOf(main).receiveResult(controller.getIntent(), Activity.RESULT_OK, shadowOf(live).getResultIntent());
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(jakeadd_Dvsviewpwdactivity.class.getName(), next.getComponent().getClassName());
		assertEquals("NOSUCHCAM001", next.getStringExtra("dev_uid"));
		// closed without a change, the view-password screen no longer listens to the camera
		ActivityController<jakeadd_Dvsviewpwdactivity> viewPwd = Robolectric.buildActivity(jakeadd_Dvsviewpwdactivity.class, next).setup();
		viewPwd.pause().stop().destroy();
		// mIOTCListeners is read by reflection to check that the destroyed screen removed itself
		// from the camera.
		Field listeners = Camera.class.getDeclaredField("mIOTCListeners");
		listeners.setAccessible(true);
		assertFalse(((List<IRegisterIOTCListener>) listeners.get(camera)).contains(viewPwd.get()));
	}

	@Test
	public void aCameraThatAnswersOnlyAfterTheViewOpensIsShownByTheReconnect() throws Exception {
		// An empty property makes the first connect in open find no camera; the mapping is
		// restored before the reconnect runs.
		System.setProperty("iotc.devices", "");
		open(UID);
		System.setProperty("iotc.devices", UID + "=127.0.0.1:8001");
		// the reconnect at 5 s reaches the camera, and its video comes
		waitFor(() -> live.mIsLiving, 10000);
		assertNotEquals(live.getString(R.string.login_failure), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void backBeforeAnyFrameStopsTheTimeoutTimer() throws Exception {
		open("NOSUCHCAM001");
		Field field = jakeadd_liveviewActivity.class.getDeclaredField("timer_timeout_req");
		field.setAccessible(true);
		// The Timer object is captured before back is pressed, so the same instance can be checked
		// after destroy.
		Timer timeout = (Timer) field.get(live);
		live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(live.isFinishing());
		controller.pause().stop().destroy();
		// a cancelled timer takes no more tasks
		assertThrows(IllegalStateException.class, () -> timeout.schedule(new TimerTask() {
			public void run() {
			}
		}, 60000));
	}
}
