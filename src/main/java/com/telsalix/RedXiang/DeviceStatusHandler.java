/*
 * Main-thread handler that applies camera callbacks to the device list. It finds the first
 * DeviceInfo and MyCamera whose UUID matches the "requestDevice" string, ignoring case. Then, by
 * msg.what, it updates status text and the Online flag, parses model and vendor, shows event
 * notifications or stores a snapshot and channel. After every message it copies the camera's
 * session mode and refreshes the list adapter.
 */
package com.telsalix.RedXiang;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Packet;

class DeviceStatusHandler extends Handler {
	final MainActivity activity;

	DeviceStatusHandler(MainActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		String requestUuid = bundle.getString("requestDevice");
		byte[] datas = bundle.getByteArray("data");
		DeviceInfo selectedDevice = null;
		MyCamera camera = null;
		Bitmap bmp = null;

		// Either lookup may find nothing and leave its variable null.
		for (int i = 0; i < MainActivity.DeviceList.size(); i++) {
			if (MainActivity.DeviceList.get(i).UUID.equalsIgnoreCase(requestUuid)) {
				selectedDevice = MainActivity.DeviceList.get(i);
				break;
			}
		}

		for (int i = 0; i < MainActivity.CameraList.size(); i++) {
			if (MainActivity.CameraList.get(i).getUUID()
					.equalsIgnoreCase(requestUuid)) {
				camera = MainActivity.CameraList.get(i);
				break;
			}
		}

		switch (msg.what) {
		case 1://CONNECTION_STATE_CONNECTING:
			// Connecting is shown only while the session or channel 0 is still down, so a late
			// connecting message cannot overwrite a connected device.
			if (camera != null && ((!camera.isSessionConnected()) || (!camera
							.isChannelConnected(0)))) {
				if (selectedDevice != null) {
					selectedDevice.Status = activity
							.getText(R.string.connstus_connecting).toString();
					selectedDevice.Online = false;
				}
			}
			break;

		case 2://CONNECTION_STATE_CONNECTED:
			// Connected is shown only once both the session and channel 0 report connected.
			if (camera != null && (camera.isSessionConnected() && camera.isChannelConnected(0)) && selectedDevice != null) {
				selectedDevice.Status = activity.getText(R.string.connstus_connected).toString();
				selectedDevice.Online = true;
			}
			break;

		case 3://CONNECTION_STATE_DISCONNECTED:
			if (selectedDevice != null) {
				selectedDevice.Status = activity
						.getText(R.string.connstus_disconnect).toString();
				selectedDevice.Online = false;
			}
			// Disconnected and unknown-device messages also drop the camera session, while timeout
			// and unsupported messages only change the status.
			if (camera != null)
				camera.disconnect();
			break;

		case 4://CONNECTION_STATE_TIMEOUT:
			if (selectedDevice != null) {
				selectedDevice.Status = activity
						.getText(R.string.connstus_connect_timeout).toString();
				selectedDevice.Online = false;
			}
			break;

		case 5://CONNECTION_STATE_UNKNOWN_DEVICE:
			if (selectedDevice != null) {
				selectedDevice.Status = activity
						.getText(R.string.connstus_unknown_device).toString();
				selectedDevice.Online = false;
			}
			if (camera != null)
				camera.disconnect();
			break;

		case 6://CONNECTION_STATE_UNSUPPORTED:
			if (selectedDevice != null) {
				selectedDevice.Status = activity
						.getText(R.string.connstus_disconnect).toString();
				selectedDevice.Online = false;
			}
			break;

		case 8:
			if (selectedDevice != null) {
				selectedDevice.Status = activity
						.getText(R.string.connstus_connect_failed).toString();
				selectedDevice.Online = false;
			}
			break;
			
			case 817:
			{
				
				// A little-endian int of -1 at byte offset 40 brings up the SD card format prompt,
				// but only if the camera supports formatting and the device's
				// ShowTipsForFormatSDCard is set.
				if (Packet
						.byteArrayToInt_Little(datas, 40) == -1 ) {
					if (camera != null
							&& camera.getSDCardFormatSupported(0)
							&& selectedDevice != null) {
						if (selectedDevice.ShowTipsForFormatSDCard)
							activity.showSDCardFormatDialog(camera, selectedDevice);
					}
				}

				// device model in the first 16 bytes, vendor in the next 16
				int nOffset = 0;
				String strModule;

				byte[] Data = new byte[16];
				byte[]Data2 = new byte[16];
				System.arraycopy(datas, nOffset, Data, 0, 16);

				nOffset+= 16;
				
				System.arraycopy(datas, nOffset, Data2, 0, 16);

				// The model string stored below is what DeviceItemClickListener later matches
				// against its list of supported models.
				strModule  =  activity.getStr(Data);
				String strVender  =  activity.getStr(Data2);

				if (selectedDevice != null) {
					selectedDevice.mAddDvsModuleStr =  strModule;
					selectedDevice.mAddDvsVenderStr =  strVender;
				}
				Log.e("camdebug", strModule + strVender);
			}
			break;
			
		case AVIOCTRLDEFs.IOTYPE_USER_IPCAM_FORMATEXTSTORAGE_RESP:
			if (datas[4] == 0) {
				Toast.makeText(activity, activity.getText(R.string.tips_speak_on).toString(),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, activity.getText(R.string.tips_speak_off).toString(),
						Toast.LENGTH_SHORT).show();
			}
			break;

		case 8191:
			
			// Channel is declared at switch scope so that case 919 can assign it.
			int Channel;
			
			{	
			
			byte[] time_day = new byte[8];
			// The first 8 bytes hold the event time, decoded by STimeDay; the event type is the
			// little-endian int at offset 12 and the event code the one at offset 16.
			System.arraycopy(datas, 0, time_day, 0, 8);
			AVIOCTRLDEFs.STimeDay time = new AVIOCTRLDEFs.STimeDay(time_day);
			
			int event_type = Packet.byteArrayToInt_Little(datas, 12);
			int event = Packet.byteArrayToInt_Little(datas, 16);
			
			// events 4 and 6 raise no notification
			if (event != 4 && event != 6)
			{
				activity.showNotification(selectedDevice, event_type, event, time.getTimeInMillis());
			}
			
			}
			break;

		case 919:
			// Snapshot messages are matched by the "dev_uid" string instead of requestDevice, and
			// update the first DeviceInfo whose UID matches, ignoring case.
			String uid = bundle.getString("dev_uid");
			byte[] snapshot = null;
			snapshot = bundle.getByteArray("snapshot");
			Channel = bundle.getInt("avChannel");
			// A missing or empty snapshot leaves bmp null, so only the channel index changes and
			// the old Snapshot stays.
			if(snapshot!=null&&snapshot.length>0)
				bmp = DatabaseManager.getBitmapFromByteArray(snapshot);
			for (int i = 0; i < MainActivity.DeviceList.size(); i++) {				
				if (uid.equalsIgnoreCase(MainActivity.DeviceList.get(i).UID)){
					MainActivity.DeviceList.get(i).ChannelIndex = Channel;
					if (bmp != null)
						MainActivity.DeviceList.get(i).Snapshot = bmp;
					activity.adapter.notifyDataSetChanged();
					break;
				}
			}
			break;
		}

		// This runs after every message, matched or not, so the list shows the latest session
		// mode.
		if (selectedDevice != null && camera != null)
			selectedDevice.Mode = camera.getSessionMode();
		activity.adapter.notifyDataSetChanged();
		
		super.handleMessage(msg);
	}
}
