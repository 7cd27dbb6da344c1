package com.telsalix.RedXiang;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;

import java.util.UUID;

/**
 * The app's camera: an IOTC camera with its name, its own UUID, the PTZ and settings requests, and
 * the recording hook that hands each raw frame to the listeners the live view sets.
 */
public class MyCamera extends Camera {

	private String mName;
	private final String mUID;
	private final String mUUID = UUID.randomUUID().toString();

	/**
	 * Session mode of the link, 2 when the camera is reached on the LAN; -1 while not connected.
	 */
	public int mnNetStatus = -1;

	public volatile VideoFrameListener mTakeVideoFrameListener = null;
	public volatile AudioFrameListener mTakeAudioFrameListener = null;

	/**
	 * The view account and password are given to start() by the callers.
	 */
	public MyCamera(String name, String uid, String account, String password) {
		mName = name;
		mUID = uid;
	}

	public String getName() {
		return mName;
	}

	public String getUID() {
		return mUID;
	}

	public String getUUID() {
		return mUUID;
	}

	@Override
	public void connect(String uid) {
		super.connect(uid);
		mnNetStatus = getSessionMode();
	}

	@Override
	public void disconnect() {
		super.disconnect();
		mnNetStatus = getSessionMode();
	}

	/**
	 * Formatting goes to the camera over the channel, so it is offered only while that is connected.
	 */
	public boolean getSDCardFormatSupported(int avChannel) {
		return isChannelConnected(avChannel);
	}

	/**
	 * Press of a PTZ control: up 0, down 2, left 4, right 6, auto 8, zoom in 16, zoom out 18.
	 */
	public void PanCtrl_stdown(int avChannel, int control, byte speed) {
		sendIOCtrl(avChannel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PTZ_COMMAND,
				AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) control, speed, (byte) avChannel));
	}

	/**
	 * Release of a PTZ control: the press code plus one.
	 */
	public void PanCtrl_stup(int avChannel, int control, byte speed) {
		sendIOCtrl(avChannel, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PTZ_COMMAND,
				AVIOCTRLDEFs.SMsgAVIoctrlPtzCmd.parseContent((byte) control, speed, (byte) avChannel));
	}

	/**
	 * Checks again how the camera is reached (LAN or not) after the view comes back.
	 */
	public void shakeToAP(int avChannel) {
		mnNetStatus = getSessionMode();
	}

	public void add_stopSpeaking(int avChannel) {
		stopSpeaking(avChannel);
	}

	/**
	 * Stops handing frames to the recorder; the file itself is closed by its owner.
	 */
	public void stop_record() {
		mTakeVideoFrameListener = null;
		mTakeAudioFrameListener = null;
	}

	public void GFGetWiFiListReq() {
		sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_LISTWIFIAP_REQ, AVIOCTRLDEFs.SMsgAVIoctrlListWifiApReq.parseContent());
	}

	public void GFGetDvsEnvModeReq() {
		sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GET_ENVIRONMENT_REQ,
				AVIOCTRLDEFs.SMsgAVIoctrlGetEnvironmentReq.parseContent(0));
	}

	public void GFGetDvsRecordingModeReq() {
		sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETRECORD_REQ, AVIOCTRLDEFs.SMsgAVIoctrlGetRecordReq.parseContent(0));
	}

	public void GFGetDvsInfo() {
		sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_REQ, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
	}

	public void GFGetMotionDetectionReq() {
		sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_GETMOTIONDETECT_REQ,
				AVIOCTRLDEFs.SMsgAVIoctrlGetMotionDetectReq.parseContent(0));
	}

	/**
	 * Planar YUV 4:2:0 (Y plane, U plane, V plane) to NV21 (Y plane, then V and U interleaved).
	 */
	public static void yuv420sp(byte[] yuv420p, byte[] nv21, int width, int height) {
		int ySize = width * height;
		int quarter = ySize / 4;
		System.arraycopy(yuv420p, 0, nv21, 0, ySize);
		for (int i = 0; i < quarter; i++) {
			nv21[ySize + 2 * i] = yuv420p[ySize + quarter + i];
			nv21[ySize + 2 * i + 1] = yuv420p[ySize + i];
		}
	}

	@Override
	protected void onVideoFrameDecoded(int avChannel, byte[] yuv420p, int width, int height) {
		VideoFrameListener listener = mTakeVideoFrameListener;
		if (listener != null) {
			listener.OnVideoFrameCallBack(this, avChannel, yuv420p, width, height, PIXEL_FORMAT_YUV420P);
		}
	}

	@Override
	protected void onAudioFrameDecoded(int avChannel, byte[] pcm, int length) {
		AudioFrameListener listener = mTakeAudioFrameListener;
		if (listener != null) {
			listener.OnAudioFrameCallBack(this, avChannel, pcm, length);
		}
	}
}
