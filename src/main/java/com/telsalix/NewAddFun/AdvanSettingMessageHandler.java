/*
 * Reacts to camera replies for the advanced settings screen. Each Message's what is the reply
 * command, and its bundle carries the payload bytes under "data". For each command the handler
 * reads fields at fixed byte offsets, then updates labels, setting fields and dialogs of the one
 * jakeadd_AdvanSettingActivity it holds. Commands 785, 801, 805, 865 and 881 only dismiss the
 * progress dialog and show one shared toast string. Reply 835 schedules a
 * WifiApListRequestRunnable, which asks for the Wi-Fi list again; the list comes back as 833 and
 * refills the static wifiApList.
 */
package com.telsalix.NewAddFun;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.telsalix.RedXiang.DatabaseManager;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Packet;

import support.ui.tip.TipUtil;

/**
 * Created with Handler's no-argument constructor, so it runs on the Looper of the thread that
 * builds it and can touch the activity's views directly.
 */
class AdvanSettingMessageHandler extends Handler {
	AdvanSettingMessageHandler(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void handleMessage(Message message) {
		Bundle data = message.getData();
		// Every case except 785, 801, 805, 835, 865 and 881 indexes into this array, so the sender
		// must put a "data" entry for those commands.
		byte[] byteArray = data.getByteArray("data");
		// a reply ends the waiting message the screen shows while it asks for its settings
		TipUtil.close();
		switch (message.what) {
		case 785:
			this.activity.progressDialog.dismiss();
			Toast.makeText(this.activity,
					this.activity.getText(2131099811).toString(),
					Toast.LENGTH_SHORT).show();
			break;
		case 787:
			// Little-endian int at offset 4, so bytes 4..7 = 02 00 00 00 give 2. Values other than
			// 0, 1 and 2 leave the label empty but are still stored in recordType.
			int intValue = Packet.byteArrayToInt_Little(byteArray, 4);
			String recordMsg = "";
			if (intValue == 0) {
				recordMsg = this.activity
						.getString(2131100006);
			} else if (intValue == 1) {
				recordMsg = this.activity
						.getString(2131100007);
			} else if (intValue == 2) {
				recordMsg = this.activity
						.getString(2131100008);
			}
			Log.e("admin_debug", recordMsg);
			this.activity.recordModeLabel.setText(recordMsg);
			this.activity.recordType = intValue;
			break;
		case 801:
			this.activity.progressDialog.dismiss();
			Toast.makeText(this.activity,
					this.activity.getText(2131099811).toString(),
					Toast.LENGTH_SHORT).show();
			break;
		case 803:
			// A single signed byte at offset 4. Values outside 0..5 are only logged, and
			// videoQuality keeps its previous value.
			int videoQuality = byteArray[4];
			Log.i("DEV_TEST", "videoQuality: " + videoQuality);
			if ((videoQuality >= 0) && (videoQuality <= 5)) {
				this.activity.videoQuality = videoQuality;
			}
			break;
		case 805:
			this.activity.progressDialog.dismiss();
			Toast.makeText(this.activity,
					this.activity.getText(2131099811).toString(),
					Toast.LENGTH_SHORT).show();
			break;
		case 807:
			// Sensitivity is folded into five levels: 0, 1-25, 26-50, 51-75 and exactly 100 give
			// levels 0 to 4, and -1 gives -1. For example, 40 gives level 2. Any other value, such
			// as 80, sets an empty label and leaves motionLevel unchanged.
			int val = Packet.byteArrayToInt_Little(byteArray, 4);
			String str = "";
			if (val == 0) {
				str = this.activity
						.getString(2131100009);
				this.activity.motionLevel = 0;
			} else if ((val > 0) && (val <= 25)) {
				str = this.activity
						.getString(2131100010);
				this.activity.motionLevel = 1;
			} else if ((val > 25) && (val <= 50)) {
				str = this.activity
						.getString(2131100011);
				this.activity.motionLevel = 2;
			} else if ((val > 50) && (val <= 75)) {
				str = this.activity
						.getString(2131100012);
				this.activity.motionLevel = 3;
			} else if (val == 100) {
				str = this.activity
						.getString(2131100013);
				this.activity.motionLevel = 4;
			} else if (val == -1) {
				str = "";
				this.activity.motionLevel = -1;
			}
			this.activity.motionLabel.setText(str);
			break;
		case 817:
			// Payload layout: two 16-byte name fields, then little-endian ints at offset 32
			// (version), 40 (total space) and 44 (remaining space), so it needs at least 48 bytes.
			// The two bytesToString results are not kept.
			byte[] devName = new byte[16];
			byte[] apName = new byte[16];
			System.arraycopy(byteArray, 0, devName, 0, 16);
			System.arraycopy(byteArray, 16, apName, 0, 16);
			jakeadd_AdvanSettingActivity.bytesToString(devName);
			jakeadd_AdvanSettingActivity.bytesToString(apName);
			int version = Packet.byteArrayToInt_Little(byteArray, 32);
			int fremain = Packet.byteArrayToInt_Little(byteArray, 44);
			int ftotal = Packet.byteArrayToInt_Little(byteArray, 40);
			this.activity.totalSpace = ftotal;
			this.activity.remainingSpace = fremain;
			this.activity.deviceVersion = this.activity.intToIpString(version);
			break;
		case 819:
			if (byteArray[0] == 0) {
				Toast.makeText(
						this.activity,
						this.activity.getText(2131099823)
								.toString(), Toast.LENGTH_SHORT).show();
			}
			// a non-zero result byte means the camera kept its old password
			jakeadd_AdvanSettingActivity.inProgress = byteArray[0] == 0;
			// Reached only when the result byte is 0. The ternary therefore always takes
			// cachedString, and the device row is rewritten with that password, account "admin"
			// and two empty strings. The static inProgress flag is shared by every instance of the
			// activity.
			if (jakeadd_AdvanSettingActivity.inProgress) {
				this.activity.deviceInfo.View_Password = jakeadd_AdvanSettingActivity.inProgress ? jakeadd_AdvanSettingActivity.cachedString
						: this.activity.deviceInfo.View_Password;
				DatabaseManager localDatabaseManager = new DatabaseManager(
						this.activity);
				localDatabaseManager.updateDeviceInfoByDBID(
						this.activity.deviceInfo.DBID,
						this.activity.deviceInfo.UID,
						this.activity.deviceInfo.NickName, "", "", "admin",
						this.activity.deviceInfo.View_Password,
						this.activity.deviceInfo.EventNotification,
						this.activity.deviceInfo.ChannelIndex);
			}
			// Both dialogs close whatever the result byte was.
			this.activity.progressDialog.dismiss();
			this.activity.passwordDialog.dismiss();
			break;
		case 833:
			// Payload: a 4-byte record count, then records of SWifiAp.getTotalSize() bytes each
			// starting at offset 4. Each record holds a 32-byte SSID followed by single mode,
			// enctype, signal and status bytes. With record size s, record i starts at i*s+4. The
			// loop stops at the count, or when a record's first 40 bytes would run past the end. A
			// count of 0 or less, or a payload under 40 bytes, leaves the list and label
			// untouched.
			int headerSize = Packet.byteArrayToInt_Little(byteArray, 0);
			int itemSize = AVIOCTRLDEFs.SWifiAp.getTotalSize();
			byte[] ssid;
			byte mode;
			byte enctype;
			byte signal;
			byte status;
			boolean connected = false;
			boolean found = false;
			if ((headerSize > 0) && (byteArray.length >= 40)) {
				// Cleared before refilling, so the list holds only this reply's records.
				jakeadd_AdvanSettingActivity.wifiApList.clear();
				for (int index = 0; index < headerSize
						&& index * itemSize + 4 + 32 + 4 <= byteArray.length; index++) {
					ssid = new byte[32];
					System.arraycopy(byteArray, index * itemSize + 4, ssid, 0,
							32);
					mode = byteArray[(index * itemSize + 4 + 32)];
					enctype = byteArray[(index * itemSize + 4 + 32 + 1)];
					signal = byteArray[(index * itemSize + 4 + 32 + 1 + 1)];
					status = byteArray[(index * itemSize + 4 + 32 + 1 + 1 + 1)];

					jakeadd_AdvanSettingActivity.wifiApList
							.add(new AVIOCTRLDEFs.SWifiAp(ssid, mode, enctype,
									signal, status));
					// status 1: connected to this AP, status 2: not connected
					connected = status == 1;
					if (status == 2) {
						connected = false;
					}

					// Each record with status 1 overwrites the label, so the last connected record
					// wins.
					if (connected) {
						String curSsid = jakeadd_AdvanSettingActivity
								.bytesToString(ssid);
						this.activity.wifiStatusLabel.setText(curSsid);
						found = true;
					}
				}

				// A parsed list cancels the activity's refresh timer. Nulling it keeps a later
				// reply from cancelling it again.
				if (this.activity.refreshTimer != null) {
					this.activity.refreshTimer.cancel();
					this.activity.refreshTimer = null;
				}
				if (!found) {
					this.activity.wifiStatusLabel.setText("None");
				}
			}

			break;
		case 835:
			// The runnable holds this handler to reach the activity and fires 4000 ms later on the
			// activity's messageHandler.
			this.activity.messageHandler.postDelayed(
					new WifiApListRequestRunnable(this), 4000L);
			break;
		case 865:
			this.activity.progressDialog.dismiss();
			Toast.makeText(this.activity,
					this.activity.getText(2131099811).toString(),
					Toast.LENGTH_SHORT).show();
			break;
		case 867:
			// Byte 4 as 0 or 1 selects 50Hz or 60Hz. Any other value leaves both the label and
			// envMode unchanged.
			byte envMode = byteArray[4];
			if (envMode == 0) {
				this.activity.envModeLabel.setText("50Hz");
				this.activity.envMode = 0;
			} else if (envMode == 1) {
				this.activity.envModeLabel.setText("60Hz");
				this.activity.envMode = 1;
			}
			break;
		case 881:
			this.activity.progressDialog.dismiss();
			Toast.makeText(this.activity,
					this.activity.getText(2131099811).toString(),
					Toast.LENGTH_SHORT).show();
			break;
		case 883:
			// Byte 4 from 0 to 3 picks one of four strings. Any other value shows an empty label
			// but is still stored in videoFlip.
			byte videoFlip = byteArray[4];
			String flipStr = "";
			if (videoFlip == 0) {
				flipStr = this.activity
						.getString(2131100002);
			} else if (videoFlip == 1) {
				flipStr = this.activity
						.getString(2131100003);
			} else if (videoFlip == 2) {
				flipStr = this.activity
						.getString(2131100004);
			} else if (videoFlip == 3) {
				flipStr = this.activity
						.getString(2131100005);
			}
			this.activity.videoFlipLabel.setText(flipStr);
			this.activity.videoFlip = videoFlip;
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}

	final jakeadd_AdvanSettingActivity activity;

}
