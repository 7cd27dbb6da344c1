/*
 * Tests the per-camera record folder under external storage and the screens that browse it: the
 * local record list with its photo and video tabs, the photo viewer, the thumbnail grid, and a
 * network check in Util. Files come either from the live view's snapshot button or from write,
 * which gives .jpg names a real 64x48 JPEG and other names zero-filled bytes of the given size.
 * records builds LocalRecordActivity and waits until its progress layout is gone before tests read
 * its grids. tearDown destroys the main activity only when a test started one, and it disconnects
 * any cameras left in the static list.
 */
package com.telsalix.RedXiang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Job 6: one folder per camera, the local records and the viewers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalRecordTest {
	static final String UID = "RECD1234ABCD5678EFGH";
	File folder;
	ActivityController<MainActivity> main;

	@Before
	public void setUp() {
		// Only this UID is mapped, here to port 1 on the local host.
		System.setProperty("iotc.devices", UID + "=127.0.0.1:1");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Robolectric's MediaPlayer needs media info for each data source, and this provider
		// returns default info for any source, so the video files can be opened.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		folder = new File(Environment.getExternalStorageDirectory(), "HongXiang/" + UID);
		// The static lists are cleared before each test, because MainActivity fills them and they
		// outlive earlier tests.
		MainActivity.DeviceList.clear();
		MainActivity.CameraList.clear();
	}

	@After
	public void tearDown() {
		if (main != null)
			main.pause().stop().destroy();
		for (MyCamera camera : MainActivity.CameraList)
			camera.disconnect();
		// Clearing the property keeps the mapping from leaking into later test classes.
		System.clearProperty("iotc.devices");
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// The wait is fixed at 5 s, polled every 20 ms, with the main looper idled after each
		// sleep.
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void write(String name, int size) throws IOException {
		// mkdirs runs on every call because the folder does not exist before the first file.
		folder.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(folder, name));
		// For .jpg names, size is ignored and a 64x48 JPEG is written instead.
		if (name.endsWith(".jpg"))
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		else
			out.write(new byte[size]);
		out.close();
	}

	private LocalRecordActivity records(Intent intent) throws InterruptedException {
		LocalRecordActivity records = Robolectric.buildActivity(LocalRecordActivity.class, intent).setup().get();
		// The progress layout turning GONE marks the end of the folder scan, after which the grids
		// are filled.
		waitFor(() -> records.lly_progress.getVisibility() == View.GONE);
		return records;
	}

	@Test
	public void liveViewSnapshotShowsInLocalRecordsFromTheMenuAndAsTheListThumbnail() throws Exception {
		// The device is saved before MainActivity starts, so the list loads it and creates the
		// camera at index 0.
		new DatabaseManager(RuntimeEnvironment.getApplication()).addDevice("Porch", UID, "", "", "admin", "pw", 0, 0);
		main = Robolectric.buildActivity(MainActivity.class).setup();
		MyCamera camera = MainActivity.CameraList.get(0);
		// The live view is opened only after channel 0 connects, as it would be from the list.
		waitFor(() -> camera.isChannelConnected(0));

		Intent intent = new Intent().putExtra("dev_uid", UID).putExtra("dev_uuid", camera.getUUID())
				.putExtra("camera_channel", 0);
		ActivityController<jakeadd_liveviewActivity> controller = Robolectric
				.buildActivity(jakeadd_liveviewActivity.class, intent).setup();
		jakeadd_liveviewActivity live = controller.get();
		waitFor(() -> live.mIsLiving);
		live.findViewById(R.id.r_camer_camera).performClick();
		// Destroying the live view returns the flow to the list, whose row should now show the new
		// snapshot.
		controller.pause().stop().destroy();

		ListView list = (ListView) main.get().findViewById(R.id.lstCameraList);
		// A fresh row is built from the adapter with no recycled view, so it reflects the current
		// data.
		View row = list.getAdapter().getView(0, null, list);
		BitmapDrawable thumb = (BitmapDrawable) ((ImageView) row.findViewById(R.id.scene_device_img)).getDrawable();
		assertNotNull(thumb.getBitmap());

		row.findViewById(R.id.Event_Layout).performClick();
		// Item 3 of the row's menu opens the local records for that camera.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		LocalRecordActivity records = records(shadowOf(main.get()).getNextStartedActivity());
		// Two photos are expected; the M snapshot may be at either position, which is why both are
		// checked.
		assertEquals(2, ((GridView) records.findViewById(R.id.gvImage)).getCount());
		assertTrue(records.mPhotoSet.get(0).fileName.startsWith("M") || records.mPhotoSet.get(1).fileName.startsWith("M"));
	}

	@Test
	public void tabsSplitPhotosAndVideosAndThePhotoViewerPagesThroughTheJpegs() throws Exception {
		write(UID + ".jpg", 0);
		write("a.jpg", 0);
		write("big.mp4", 200000);
		// tiny.mp4 at 1000 bytes is expected to be left out of the video tab, while big.mp4 at
		// 200000 bytes is listed.
		write("tiny.mp4", 1000);
		LocalRecordActivity records = records(new Intent().putExtra("path", folder.getAbsolutePath())
				.putExtra("dev_uid", UID));
		GridView photos = (GridView) records.findViewById(R.id.gvImage);
		GridView videos = (GridView) records.findViewById(R.id.gvVideo);
		assertEquals(2, photos.getCount());
		records.findViewById(R.id.btnVideo).performClick();
		assertEquals(1, videos.getCount());
		// the camera's thumbnail stands for the video
		assertNotNull(records.mVideoSet.get(0).snapshot);
		videos.performItemClick(null, 0, 0);
		Intent play = shadowOf(records).getNextStartedActivity();
		assertEquals(VideoViewerActivity.class.getName(), play.getComponent().getClassName());
		assertTrue(play.getStringExtra("filename").endsWith("/big.mp4"));

		records.findViewById(R.id.btnPhoto).performClick();
		// Opening position 1 should start the viewer on that same photo, checked below against
		// mPhotoSet.
		photos.performItemClick(null, 1, 1);
		Intent intent = shadowOf(records).getNextStartedActivity();
		PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewPager);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(records.mPhotoSet.get(1).filePath, viewer.mPhotoSet.get(pager.getCurrentItem()).filePath);
		pager.setCurrentItem(0);
		// Idling lets the page for item 0 load its image before the bitmap is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(((BitmapDrawable) viewer.mImageViews[0].getDrawable()).getBitmap());
	}

	@Test
	public void aNameWithoutDotIsListedAndThumbnailsShowAndOpenTheirOwnPhoto() throws Exception {
		// A name without a dot is still expected among the photos.
		write("notes", 10);
		write("a.jpg", 0);
		// b.jpg is written by hand at 32x24, because write always makes 64x48, so the two photos
		// can be told apart by width.
		FileOutputStream out = new FileOutputStream(new File(folder, "b.jpg"));
		Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		Intent intent = new Intent().putExtra("path", folder.getAbsolutePath()).putExtra("dev_uid", UID);
		assertEquals(3, ((GridView) records(intent).findViewById(R.id.gvImage)).getCount());

		PhotoThumbnailsActivity thumbs = Robolectric.buildActivity(PhotoThumbnailsActivity.class, intent).setup().get();
		GridView grid = (GridView) thumbs.findViewById(R.id.albumgrid);
		for (int p = 0; p < 3; p++) {
			String file = thumbs.mPhotoSet.get(p);
			// Expected width per file: notes shows no bitmap (0), a.jpg 64 and b.jpg 32.
			int width = file.endsWith("/notes") ? 0 : file.endsWith("/a.jpg") ? 64 : 32;
			// a recycled cell shows its new position's photo
			View cell = grid.getAdapter().getView(p, grid.getAdapter().getView((p + 1) % 3, null, grid), grid);
			Bitmap shown = ((BitmapDrawable) ((ImageView) cell).getDrawable()).getBitmap();
			assertEquals(width, shown == null ? 0 : shown.getWidth());
			// Only the two real images are opened in the viewer; the viewer must start on the file
			// of the clicked cell.
			if (width > 0) {
				grid.performItemClick(null, p, p);
				Intent open = shadowOf(thumbs).getNextStartedActivity();
				PhotoViewerActivity viewer = Robolectric.buildActivity(PhotoViewerActivity.class, open).setup().get();
				ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewPager);
				assertEquals(file, viewer.mPhotoSet.get(pager.getCurrentItem()).filePath);
			}
		}
	}

	@Test
	public void networkCheckRunsWithoutAMobileRadio() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no mobile network info at all, the check must not fail, and its result is expected
		// to equal the Wi-Fi connected state.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertEquals(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected(), Util.checkNetworkActiveMOB(context));
	}
}
