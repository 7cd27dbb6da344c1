/*
 * Shows the camera's event list for one device. onCreate finds the camera whose UUID and UID match
 * the intent extras, registers as its listener and sends one list-event request. Replies come in
 * through receiveIOCtrlData, which drops unrelated ones and posts the rest to mHandler. showEvents
 * then parses each reply and appends its rows to mEvents. A reply can arrive in several parts, so
 * rows keep adding up until a part carries the end flag. onDestroy unregisters the listener.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.IRegisterIOTCListener;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Asks the camera for the events of the last day and lists each with its type and time.
 */
public class EventListActivity extends Activity implements IRegisterIOTCListener {

	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms; the request window runs from now minus this span up to
	 * now.
	 */
	private static final long SEARCH_SPAN = 24L * 60 * 60 * 1000;
	// a reply: channel (4), total (4), index, end flag, count, reserved; then the events
	private static final int RESP_HEADER_SIZE = 12;
	// an event: time (8), type, status, 2 reserved
	private static final int EVENT_SIZE = 12;

	private MyCamera mCamera;
	private TextView mStatusText;
	private final List<String> mEvents = new ArrayList<String>();
	private ArrayAdapter<String> mAdapter;
	/**
	 * Created with the activity on the UI thread, so runnables posted here run on that thread.
	 */
	private final Handler mHandler = new Handler();

	/**
	 * The evttype_ name of an event type.
	 */
	static String getEventType(Context context, int eventType) {
		// The array index is the event type code, so code 0 maps to evttype_all and code 9 to
		// evttype_fulltime_recording.
		int[] names = { R.string.evttype_all, R.string.evttype_motion_detection, R.string.evttype_video_lost,
				R.string.evttype_io_alarm, R.string.evttype_motion_pass, R.string.evttype_video_resume,
				R.string.evttype_io_alarm_pass, R.string.evttype_expt_reboot, R.string.evttype_sd_fault,
				R.string.evttype_fulltime_recording };
		// Codes outside 0..9 fall back to evttype_all. Types come from a signed byte, so a raw
		// value above 127 arrives negative and also lands here.
		if (eventType < 0 || eventType >= names.length)
			return context.getText(R.string.evttype_all).toString();
		return context.getText(names[eventType]).toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.event_list);
		Bundle bundle = getIntent().getExtras();
		// dev_uuid and dev_uid must be present, because both are dereferenced in the matching loop
		// below.
		String uuid = bundle.getString("dev_uuid");
		String uid = bundle.getString("dev_uid");
		int channel = bundle.getInt("camera_channel");
		setTitle(bundle.getString("dev_nickname"));

		mStatusText = (TextView) findViewById(R.id.txtEventListStatus);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mEvents);
		((ListView) findViewById(R.id.lstEventList)).setAdapter(mAdapter);

		// The first camera matching both UUID and UID is taken; the comparison ignores case.
		for (MyCamera camera : MainActivity.CameraList) {
			if (uuid.equalsIgnoreCase(camera.getUUID()) && uid.equalsIgnoreCase(camera.getUID())) {
				mCamera = camera;
				break;
			}
		}
		// With no match, no listener is registered and no request is sent; onDestroy then skips
		// unregistering because mCamera stays null.
		if (mCamera == null) {
			mStatusText.setText(getText(R.string.txtNoResultFound));
			return;
		}
		// The listener is registered before the request is sent, so a fast reply cannot arrive
		// unseen.
		mCamera.registerIOTCListener(this);
		long now = System.currentTimeMillis();
		mCamera.sendIOCtrl(channel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_LISTEVENT_REQ,
				AVIOCTRLDEFs.SMsgAVIoctrlListEventReq.parseContent(channel, now - SEARCH_SPAN, now, (byte) 0, (byte) 0));
	}

	@Override
	protected void onDestroy() {
		if (mCamera != null)
			mCamera.unregisterIOTCListener(this);
		super.onDestroy();
	}

	private void showEvents(byte[] data) {
		// Per the header layout, byte 9 holds the end flag and byte 10 holds this part's event
		// count.
		int endFlag = data[9];
		int count = data[10];
		// The loop stops at count or at the first event that would run past the array. Example:
		// length 36, count 3. i=0 needs 24 ≤ 36, i=1 needs 36 ≤ 36, i=2 needs 48, so two rows are
		// added.
		for (int i = 0; i < count && RESP_HEADER_SIZE + (i + 1) * EVENT_SIZE <= data.length; i++) {
			int offset = RESP_HEADER_SIZE + i * EVENT_SIZE;
			byte[] time = new byte[8];
			System.arraycopy(data, offset, time, 0, 8);
			// The first 8 bytes of each event hold its time, decoded by STimeDay.
			long millis = new AVIOCTRLDEFs.STimeDay(time).getTimeInMillis();
			mEvents.add(getEventType(this, data[offset + 8]) + "  "
					+ DateFormat.getDateTimeInstance().format(new Date(millis)));
		}
		// While the end flag is not 1, the status text stays visible and later parts keep
		// appending to mEvents.
		mAdapter.notifyDataSetChanged();
		if (endFlag == 1) {
			if (mEvents.size() == 0)
				mStatusText.setText(getText(R.string.tips_search_event_no_result));
			else
				mStatusText.setVisibility(View.GONE);
		}
	}

	@Override
	public void receiveIOCtrlData(Camera camera, int avChannel, final int avIOCtrlMsgType, final byte[] data) {
		// The 12-byte minimum guarantees the header reads of bytes 9 and 10 in showEvents stay in
		// range.
		if (camera != mCamera || avIOCtrlMsgType != AVIOCTRLDEFs.IOTYPE_USER_IPCAM_LISTEVENT_RESP
				|| data == null || data.length < RESP_HEADER_SIZE)
			return;
		// showEvents touches the adapter and views, so it is posted to the UI thread instead of
		// running on the caller's thread.
		mHandler.post(new Runnable() {
			public void run() {
				showEvents(data);
			}
		});
	}

	/**
	 * This and the remaining callbacks are required by IRegisterIOTCListener; this screen ignores
	 * them.
	 */
	@Override
	public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
	}

	@Override
	public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm,
			int frameCount, int incompleteFrameCount) {
	}

	@Override
	public void receiveSessionInfo(Camera camera, int resultCode) {
	}

	@Override
	public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
	}
}
