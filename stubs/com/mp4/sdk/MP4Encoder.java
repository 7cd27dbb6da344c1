/*
 * Replacement for com.mp4.sdk.MP4Encoder, the camera vendor's native MP4 recorder, which cannot be
 * had. It hands the frames to jcodec (org.jcodec:jcodec:0.2.5): each NV21 frame becomes a YUV420J
 * picture, is encoded with jcodec's H264Encoder and written by its MP4Muxer, timed by when it
 * arrived. The audio goes into the same file as jcodec's muxer allows: a raw PCM track (16-bit
 * little-endian mono at 8000 Hz, the camera's audio) beside the H.264 track.
 */
package com.mp4.sdk;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.AudioFormat;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rect;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.containers.mp4.muxer.PCMMP4MuxerTrack;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class MP4Encoder {
	private static final int TIMESCALE = 1000;
	private static final int AUDIO_RATE = 8000;

	private static SeekableByteChannel channel;
	private static MP4Muxer muxer;
	private static H264Encoder encoder;
	private static MuxerTrack videoTrack;
	private static PCMMP4MuxerTrack audioTrack;
	private static Picture picture;
	private static ByteBuffer outBuffer;
	private static long startMillis;
	private static int frameNo;
	// each frame is written when the next one arrives, which gives its duration
	private static ByteBuffer pendingData;
	private static boolean pendingKey;
	private static long pendingPts;
	private static long lastDuration;

	public static synchronized int createMP4File(String path) {
		closeMP4File();
		try {
			channel = NIOUtils.writableChannel(new File(path));
			muxer = MP4Muxer.createMP4MuxerToChannel(channel);
			encoder = H264Encoder.createH264Encoder();
			startMillis = System.currentTimeMillis();
			frameNo = 0;
			lastDuration = TIMESCALE / 15;
			return 0;
		} catch (IOException e) {
			closeQuietly();
			return -1;
		}
	}

	public static synchronized int addMP4FrameData(byte[] nv21, int width, int height) {
		if (muxer == null || nv21 == null || nv21.length < width * height * 3 / 2) {
			return -1;
		}
		try {
			if (picture == null) {
				Size size = new Size(width, height);
				picture = Picture.createCropped((width + 15) & ~15, (height + 15) & ~15, ColorSpace.YUV420J,
						new Rect(0, 0, width, height));
				videoTrack = muxer.addVideoTrack(Codec.H264,
						VideoCodecMeta.createSimpleVideoCodecMeta(size, ColorSpace.YUV420J));
				outBuffer = ByteBuffer.allocate(encoder.estimateBufferSize(picture));
			} else if (picture.getCroppedWidth() != width || picture.getCroppedHeight() != height) {
				// the track has one frame size
				return -1;
			}
			fillPicture(nv21, width, height);
			outBuffer.clear();
			VideoEncoder.EncodedFrame frame = encoder.encodeFrame(picture, outBuffer);
			long pts = System.currentTimeMillis() - startMillis;
			writePending(pts);
			ByteBuffer data = frame.getData();
			pendingData = ByteBuffer.allocate(data.remaining());
			pendingData.put(data);
			pendingData.flip();
			pendingKey = frame.isKeyFrame();
			pendingPts = pts;
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	public static synchronized int addMP4AudioData(byte[] pcm) {
		if (muxer == null || pcm == null) {
			return -1;
		}
		try {
			if (audioTrack == null) {
				audioTrack = muxer.addPCMAudioTrack(AudioFormat.MONO_S16_LE(AUDIO_RATE));
			}
			audioTrack.addSamples(ByteBuffer.wrap(pcm, 0, pcm.length & ~1));
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	public static synchronized int closeMP4File() {
		if (muxer == null) {
			return -1;
		}
		int ret = 0;
		try {
			writePending(pendingPts + lastDuration);
			muxer.finish();
		} catch (IOException e) {
			ret = -1;
		}
		closeQuietly();
		return ret;
	}

	private static void writePending(long nextPts) throws IOException {
		if (pendingData == null) {
			return;
		}
		long duration = Math.max(1, nextPts - pendingPts);
		videoTrack.addFrame(Packet.createPacket(pendingData, pendingPts, TIMESCALE, duration, frameNo++,
				pendingKey ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
		lastDuration = duration;
		pendingData = null;
	}

	/**
	 * NV21 is the Y plane, then V and U interleaved at half size; jcodec keeps samples minus 128.
	 */
	private static void fillPicture(byte[] nv21, int width, int height) {
		byte[] y = picture.getPlaneData(0);
		byte[] u = picture.getPlaneData(1);
		byte[] v = picture.getPlaneData(2);
		int stride = picture.getPlaneWidth(0);
		int cStride = picture.getPlaneWidth(1);
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				y[row * stride + col] = (byte) ((nv21[row * width + col] & 0xff) - 128);
			}
		}
		int chroma = width * height;
		for (int row = 0; row < height / 2; row++) {
			for (int col = 0; col < width / 2; col++) {
				int i = chroma + row * width + col * 2;
				v[row * cStride + col] = (byte) ((nv21[i] & 0xff) - 128);
				u[row * cStride + col] = (byte) ((nv21[i + 1] & 0xff) - 128);
			}
		}
	}

	private static void closeQuietly() {
		NIOUtils.closeQuietly(channel);
		channel = null;
		muxer = null;
		encoder = null;
		videoTrack = null;
		audioTrack = null;
		picture = null;
		outBuffer = null;
		pendingData = null;
	}
}
