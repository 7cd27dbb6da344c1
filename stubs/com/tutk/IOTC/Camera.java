// Stand-in for the TUTK IOTC camera SDK (com.tutk.IOTC, a P2P device link that cannot be had).
// It plays the device on this machine: the cameras that exist are the ones the system property
// "iotc.devices" names ("UID=ip[:port],UID2=ip[:port]"). For those, connect and start report
// connecting then connected to the registered listeners; any other UID is an unknown device.
// A sent IOCtrl is kept in the list the device has received (getReceivedIOCtrl); nothing answers
// it. While a channel is shown, a stream thread hands each listener a test-pattern frame about
// five times a second and passes the raw frame (planar YUV 4:2:0) to onVideoFrameDecoded; while
// it is listened to, it passes 16-bit PCM audio (8 kHz mono) to onAudioFrameDecoded.
package com.tutk.IOTC;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Camera {

	public static final int CONNECTION_STATE_NONE = 0;
	public static final int CONNECTION_STATE_CONNECTING = 1;
	public static final int CONNECTION_STATE_CONNECTED = 2;
	public static final int CONNECTION_STATE_DISCONNECTED = 3;
	public static final int CONNECTION_STATE_TIMEOUT = 4;
	public static final int CONNECTION_STATE_UNKNOWN_DEVICE = 5;
	public static final int CONNECTION_STATE_UNSUPPORTED = 6;
	public static final int CONNECTION_STATE_CONNECT_FAILED = 8;

	/** session mode of a camera reached on the LAN, the only way this stand-in reaches one */
	private static final int SESSION_MODE_LAN = 2;

	/** pixel format code of the raw frames: planar YUV 4:2:0 (Y plane, U plane, V plane) */
	public static final int PIXEL_FORMAT_YUV420P = 0;

	private static final int FRAME_WIDTH = 320;
	private static final int FRAME_HEIGHT = 240;
	private static final int FRAME_INTERVAL_MS = 200;
	/** as from a real camera, the stream begins some time after the channel is asked for it */
	private static final int STREAM_START_DELAY_MS = 1000;
	private static final int AUDIO_SAMPLE_RATE = 8000;

	/** One IOCtrl message the device has received. */
	public static class IOCtrl {
		public final int avChannel;
		public final int type;
		public final byte[] data;

		IOCtrl(int avChannel, int type, byte[] data) {
			this.avChannel = avChannel;
			this.type = type;
			this.data = data;
		}
	}

	private final List<IRegisterIOTCListener> mIOTCListeners = new CopyOnWriteArrayList<IRegisterIOTCListener>();
	private final List<IOCtrl> mReceivedIOCtrl = Collections.synchronizedList(new ArrayList<IOCtrl>());
	private final Set<Integer> mConnectedChannels = ConcurrentHashMap.newKeySet();
	private final Set<Integer> mShowingChannels = ConcurrentHashMap.newKeySet();
	private final Set<Integer> mListeningChannels = ConcurrentHashMap.newKeySet();
	private final Set<Integer> mSpeakingChannels = ConcurrentHashMap.newKeySet();

	private volatile int mSessionState = CONNECTION_STATE_NONE;
	private volatile String mDevUID;
	private Thread mStreamThread;
	private int mFrameCount;
	private long mAudioSampleCount;

	/** The "ip[:port]" that "iotc.devices" gives for this UID, or null when it names no such camera. */
	private static String findDevice(String uid) {
		for (String[] device : namedDevices()) {
			if (device[0].equalsIgnoreCase(uid)) {
				return device[1];
			}
		}
		return null;
	}

	private static List<String[]> namedDevices() {
		List<String[]> devices = new ArrayList<String[]>();
		for (String entry : System.getProperty("iotc.devices", "").split(",")) {
			int eq = entry.indexOf('=');
			if (eq > 0) {
				devices.add(new String[] { entry.substring(0, eq).trim(), entry.substring(eq + 1).trim() });
			}
		}
		return devices;
	}

	/** The cameras on the LAN: each one "iotc.devices" names, IP as "ip[:port]", port 80 unless given. */
	public static st_LanSearchInfo[] SearchLANInfo() {
		List<String[]> devices = namedDevices();
		st_LanSearchInfo[] result = new st_LanSearchInfo[devices.size()];
		for (int i = 0; i < result.length; i++) {
			String address = devices.get(i)[1];
			int colon = address.lastIndexOf(':');
			int port = colon < 0 ? 80 : Integer.parseInt(address.substring(colon + 1));
			result[i] = new st_LanSearchInfo(devices.get(i)[0].getBytes(), address.getBytes(), port);
		}
		return result;
	}

	public boolean registerIOTCListener(IRegisterIOTCListener listener) {
		if (listener == null || mIOTCListeners.contains(listener)) {
			return false;
		}
		return mIOTCListeners.add(listener);
	}

	public boolean unregisterIOTCListener(IRegisterIOTCListener listener) {
		return mIOTCListeners.remove(listener);
	}

	public synchronized void connect(String uid) {
		if (mSessionState == CONNECTION_STATE_CONNECTED && uid != null && uid.equalsIgnoreCase(mDevUID)) {
			return;
		}
		mDevUID = uid;
		mSessionState = CONNECTION_STATE_CONNECTING;
		reportSession(CONNECTION_STATE_CONNECTING);
		mSessionState = (uid != null && findDevice(uid) != null) ? CONNECTION_STATE_CONNECTED
				: CONNECTION_STATE_UNKNOWN_DEVICE;
		reportSession(mSessionState);
	}

	public synchronized void disconnect() {
		mConnectedChannels.clear();
		mShowingChannels.clear();
		mListeningChannels.clear();
		mSpeakingChannels.clear();
		mSessionState = CONNECTION_STATE_DISCONNECTED;
	}

	/** Opens an AV channel on the session; a failed session reports its failure on the channel. */
	public synchronized void start(int avChannel, String viewAccount, String viewPassword) {
		if (mSessionState != CONNECTION_STATE_CONNECTED) {
			reportChannel(avChannel, mSessionState == CONNECTION_STATE_UNKNOWN_DEVICE ? CONNECTION_STATE_UNKNOWN_DEVICE
					: CONNECTION_STATE_CONNECT_FAILED);
			return;
		}
		reportChannel(avChannel, CONNECTION_STATE_CONNECTING);
		mConnectedChannels.add(avChannel);
		reportChannel(avChannel, CONNECTION_STATE_CONNECTED);
	}

	public synchronized void stop(int avChannel) {
		mShowingChannels.remove(avChannel);
		mListeningChannels.remove(avChannel);
		mSpeakingChannels.remove(avChannel);
		mConnectedChannels.remove(avChannel);
	}

	public boolean isSessionConnected() {
		return mSessionState == CONNECTION_STATE_CONNECTED;
	}

	public boolean isChannelConnected(int avChannel) {
		return isSessionConnected() && mConnectedChannels.contains(avChannel);
	}

	/** 2 (LAN) while the session is connected, -1 otherwise. */
	public int getSessionMode() {
		return isSessionConnected() ? SESSION_MODE_LAN : -1;
	}

	/** The device receives the message when the channel is connected. */
	public void sendIOCtrl(int avChannel, int type, byte[] data) {
		if (isChannelConnected(avChannel)) {
			mReceivedIOCtrl.add(new IOCtrl(avChannel, type, data));
		}
	}

	/** The IOCtrl messages the device has received, oldest first. */
	public List<IOCtrl> getReceivedIOCtrl() {
		synchronized (mReceivedIOCtrl) {
			return new ArrayList<IOCtrl>(mReceivedIOCtrl);
		}
	}

	public void startShow(int avChannel) {
		mShowingChannels.add(avChannel);
		startStreamThread();
	}

	public void stopShow(int avChannel) {
		mShowingChannels.remove(avChannel);
	}

	public void startListening(int avChannel) {
		mListeningChannels.add(avChannel);
		startStreamThread();
	}

	public void stopListening(int avChannel) {
		mListeningChannels.remove(avChannel);
	}

	public void startSpeaking(int avChannel) {
		if (isChannelConnected(avChannel)) {
			mSpeakingChannels.add(avChannel);
		}
	}

	public void stopSpeaking(int avChannel) {
		mSpeakingChannels.remove(avChannel);
	}

	/** Each raw frame decoded on a shown channel: planar YUV 4:2:0, width x height. */
	protected void onVideoFrameDecoded(int avChannel, byte[] yuv420p, int width, int height) {
	}

	/** Each block of audio received on a listened channel: 16-bit little-endian PCM, 8 kHz mono. */
	protected void onAudioFrameDecoded(int avChannel, byte[] pcm, int length) {
	}

	private void reportSession(int state) {
		for (IRegisterIOTCListener listener : mIOTCListeners) {
			listener.receiveSessionInfo(this, state);
		}
	}

	private void reportChannel(int avChannel, int state) {
		for (IRegisterIOTCListener listener : mIOTCListeners) {
			listener.receiveChannelInfo(this, avChannel, state);
		}
	}

	private synchronized void startStreamThread() {
		if (mStreamThread != null && mStreamThread.isAlive()) {
			return;
		}
		mStreamThread = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(STREAM_START_DELAY_MS);
				} catch (InterruptedException e) {
					return;
				}
				while (isSessionConnected() && (!mShowingChannels.isEmpty() || !mListeningChannels.isEmpty())) {
					for (Integer avChannel : mShowingChannels) {
						if (isChannelConnected(avChannel)) {
							deliverFrame(avChannel);
						}
					}
					for (Integer avChannel : mListeningChannels) {
						if (isChannelConnected(avChannel)) {
							deliverAudio(avChannel);
						}
					}
					try {
						Thread.sleep(FRAME_INTERVAL_MS);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}, "IOTC stream " + mDevUID);
		mStreamThread.setDaemon(true);
		mStreamThread.start();
	}

	/** Colour bars with a white block that moves across them from frame to frame. */
	private void deliverFrame(int avChannel) {
		int width = FRAME_WIDTH;
		int height = FRAME_HEIGHT;
		int[] bars = { 0xFFFFFF, 0xFFFF00, 0x00FFFF, 0x00FF00, 0xFF00FF, 0xFF0000, 0x0000FF, 0x000000 };
		int blockX = (mFrameCount++ * 8) % width;
		int[] argb = new int[width * height];
		byte[] yuv = new byte[width * height * 3 / 2];
		int uPlane = width * height;
		int vPlane = uPlane + width * height / 4;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				boolean inBlock = y >= height * 3 / 4 && x >= blockX && x < blockX + 32;
				int rgb = inBlock ? 0xFFFFFF : bars[x * bars.length / width];
				int r = (rgb >> 16) & 0xFF;
				int g = (rgb >> 8) & 0xFF;
				int b = rgb & 0xFF;
				argb[y * width + x] = 0xFF000000 | rgb;
				yuv[y * width + x] = (byte) ((66 * r + 129 * g + 25 * b + 128 >> 8) + 16);
				if (y % 2 == 0 && x % 2 == 0) {
					int i = (y / 2) * (width / 2) + x / 2;
					yuv[uPlane + i] = (byte) ((-38 * r - 74 * g + 112 * b + 128 >> 8) + 128);
					yuv[vPlane + i] = (byte) ((112 * r - 94 * g - 18 * b + 128 >> 8) + 128);
				}
			}
		}
		Bitmap bmp = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
		for (IRegisterIOTCListener listener : mIOTCListeners) {
			listener.receiveFrameData(this, avChannel, bmp);
		}
		onVideoFrameDecoded(avChannel, yuv, width, height);
	}

	/** One frame interval of a 440 Hz tone. */
	private void deliverAudio(int avChannel) {
		int samples = AUDIO_SAMPLE_RATE * FRAME_INTERVAL_MS / 1000;
		byte[] pcm = new byte[samples * 2];
		for (int i = 0; i < samples; i++) {
			short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * mAudioSampleCount++ / AUDIO_SAMPLE_RATE));
			pcm[2 * i] = (byte) sample;
			pcm[2 * i + 1] = (byte) (sample >> 8);
		}
		onAudioFrameDecoded(avChannel, pcm, pcm.length);
	}
}
