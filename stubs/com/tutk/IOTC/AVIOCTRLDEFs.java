// Stand-in for the TUTK IOTC camera SDK (com.tutk.IOTC): IOCtrl message types and the payload
// builders the app sends. Every payload is little-endian and starts with the int channel where it
// names one; the camera's replies are read at the offsets the app parses (a reply's value at
// offset 4, after its channel).
package com.tutk.IOTC;

import java.util.Calendar;
import java.util.TimeZone;

public class AVIOCTRLDEFs {

	public static final int IOTYPE_USER_IPCAM_GETRECORD_REQ = 786;
	public static final int IOTYPE_USER_IPCAM_LISTEVENT_REQ = 792;
	public static final int IOTYPE_USER_IPCAM_LISTEVENT_RESP = 793;
	public static final int IOTYPE_USER_IPCAM_GETMOTIONDETECT_REQ = 806;
	public static final int IOTYPE_USER_IPCAM_DEVINFO_REQ = 816;
	public static final int IOTYPE_USER_IPCAM_LISTWIFIAP_REQ = 832;
	public static final int IOTYPE_USER_IPCAM_GET_ENVIRONMENT_REQ = 866;
	public static final int IOTYPE_USER_IPCAM_FORMATEXTSTORAGE_REQ = 896;
	public static final int IOTYPE_USER_IPCAM_FORMATEXTSTORAGE_RESP = 897;
	public static final int IOTYPE_USER_IPCAM_PTZ_COMMAND = 4097;

	/** channel, then 4 reserved bytes: the form of every "get" request for one channel */
	static byte[] channelReq(int channel) {
		byte[] result = new byte[8];
		System.arraycopy(Packet.intToByteArray_Little(channel), 0, result, 0, 4);
		return result;
	}

	/** channel, one byte value, 3 reserved bytes */
	static byte[] channelByteReq(int channel, byte value) {
		byte[] result = channelReq(channel);
		result[4] = value;
		return result;
	}

	/** channel, int value, 4 reserved bytes */
	static byte[] channelIntReq(int channel, int value) {
		byte[] result = new byte[12];
		System.arraycopy(Packet.intToByteArray_Little(channel), 0, result, 0, 4);
		System.arraycopy(Packet.intToByteArray_Little(value), 0, result, 4, 4);
		return result;
	}

	/** a string into a fixed, zero-padded field */
	static void putField(byte[] dest, int offset, int size, byte[] value) {
		if (value != null) {
			System.arraycopy(value, 0, dest, offset, Math.min(size, value.length));
		}
	}

	public static class SMsgAVIoctrlDeviceInfoReq {
		public static byte[] parseContent() {
			return new byte[4];
		}
	}

	public static class SMsgAVIoctrlGetSupportStreamReq {
		public static byte[] parseContent() {
			return new byte[4];
		}
	}

	public static class SMsgAVIoctrlGetAudioOutFormatReq {
		public static byte[] parseContent() {
			return new byte[8];
		}
	}

	public static class SMsgAVIoctrlGetStreamCtrlReq {
		public static byte[] parseContent(int channel) {
			return channelReq(channel);
		}
	}

	public static class SMsgAVIoctrlSetStreamCtrlReq {
		public static byte[] parseContent(int channel, byte quality) {
			return channelByteReq(channel, quality);
		}
	}

	public static class SMsgAVIoctrlGetVideoModeReq {
		public static byte[] parseContent(int channel) {
			return channelReq(channel);
		}
	}

	public static class SMsgAVIoctrlSetVideoModeReq {
		public static byte[] parseContent(int channel, byte mode) {
			return channelByteReq(channel, mode);
		}
	}

	public static class SMsgAVIoctrlGetEnvironmentReq {
		public static byte[] parseContent(int channel) {
			return channelReq(channel);
		}
	}

	public static class SMsgAVIoctrlSetEnvironmentReq {
		public static byte[] parseContent(int channel, byte mode) {
			return channelByteReq(channel, mode);
		}
	}

	public static class SMsgAVIoctrlGetRecordReq {
		public static byte[] parseContent(int channel) {
			return channelReq(channel);
		}
	}

	public static class SMsgAVIoctrlSetRecordReq {
		public static byte[] parseContent(int channel, int recordType) {
			return channelIntReq(channel, recordType);
		}
	}

	public static class SMsgAVIoctrlGetMotionDetectReq {
		public static byte[] parseContent(int channel) {
			return channelReq(channel);
		}
	}

	public static class SMsgAVIoctrlSetMotionDetectReq {
		public static byte[] parseContent(int channel, int sensitivity) {
			return channelIntReq(channel, sensitivity);
		}
	}

	/** old password [32], new password [32] */
	public static class SMsgAVIoctrlSetPasswdReq {
		public static byte[] parseContent(String oldPwd, String newPwd) {
			byte[] result = new byte[64];
			putField(result, 0, 32, oldPwd.getBytes());
			putField(result, 32, 32, newPwd.getBytes());
			return result;
		}
	}

	public static class SMsgAVIoctrlListWifiApReq {
		public static byte[] parseContent() {
			return new byte[4];
		}
	}

	/** ssid [32], password [32], mode, enctype, 10 reserved bytes */
	public static class SMsgAVIoctrlSetWifiReq {
		public static byte[] parseContent(byte[] ssid, byte[] password, byte mode, byte enctype) {
			byte[] result = new byte[76];
			putField(result, 0, 32, ssid);
			putField(result, 32, 32, password);
			result[64] = mode;
			result[65] = enctype;
			return result;
		}
	}

	/** storage index, 4 reserved bytes */
	public static class SMsgAVIoctrlFormatExtStorageReq {
		public static byte[] parseContent(int storage) {
			return channelReq(storage);
		}
	}

	/** channel, start time, end time (STimeDay, 8 bytes each), event type, status, 2 reserved */
	public static class SMsgAVIoctrlListEventReq {
		public static byte[] parseContent(int channel, long startTime, long endTime, byte event, byte status) {
			byte[] result = new byte[24];
			System.arraycopy(Packet.intToByteArray_Little(channel), 0, result, 0, 4);
			System.arraycopy(STimeDay.parseContent(startTime), 0, result, 4, 8);
			System.arraycopy(STimeDay.parseContent(endTime), 0, result, 12, 8);
			result[20] = event;
			result[21] = status;
			return result;
		}
	}

	/** PTZ control code, speed, channel, 5 reserved bytes */
	public static class SMsgAVIoctrlPtzCmd {
		public static byte[] parseContent(byte control, byte speed, byte channel) {
			byte[] result = new byte[8];
			result[0] = control;
			result[1] = speed;
			result[2] = channel;
			return result;
		}
	}

	/** One access point of the Wi-Fi list reply: ssid [32], mode, enctype, signal, status. */
	public static class SWifiAp {
		public byte[] ssid;
		public byte mode;
		public byte enctype;
		public byte signal;
		public byte status;

		public SWifiAp(byte[] ssid, byte mode, byte enctype, byte signal, byte status) {
			this.ssid = ssid;
			this.mode = mode;
			this.enctype = enctype;
			this.signal = signal;
			this.status = status;
		}

		public static int getTotalSize() {
			return 36;
		}
	}

	/**
	 * A camera's time stamp, 8 bytes: year (short), month (1-12), day, weekday (0 Sunday), hour,
	 * minute, second; read as UTC.
	 */
	public static class STimeDay {
		public short year;
		public byte month;
		public byte day;
		public byte wday;
		public byte hour;
		public byte minute;
		public byte second;

		public STimeDay(byte[] data) {
			year = Packet.byteArrayToShort_Little(data, 0);
			month = data[2];
			day = data[3];
			wday = data[4];
			hour = data[5];
			minute = data[6];
			second = data[7];
		}

		public long getTimeInMillis() {
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			calendar.clear();
			calendar.set(year, month - 1, day, hour, minute, second);
			return calendar.getTimeInMillis();
		}

		public static byte[] parseContent(long millis) {
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			calendar.setTimeInMillis(millis);
			byte[] result = new byte[8];
			System.arraycopy(Packet.shortToByteArray_Little((short) calendar.get(Calendar.YEAR)), 0, result, 0, 2);
			result[2] = (byte) (calendar.get(Calendar.MONTH) + 1);
			result[3] = (byte) calendar.get(Calendar.DAY_OF_MONTH);
			result[4] = (byte) (calendar.get(Calendar.DAY_OF_WEEK) - 1);
			result[5] = (byte) calendar.get(Calendar.HOUR_OF_DAY);
			result[6] = (byte) calendar.get(Calendar.MINUTE);
			result[7] = (byte) calendar.get(Calendar.SECOND);
			return result;
		}
	}
}
