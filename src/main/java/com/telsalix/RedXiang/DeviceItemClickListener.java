/*
 * Handles taps on the device list. On a listed device it opens the rename screen for an unknown
 * device, warns when the device is offline, or, for a supported model, records its model and opens
 * live view. It then sends the LAN setup requests for time zone, infrared and video, each guarded
 * by a flag. A tap past the last device opens the add-device screen while fewer than 100 cameras
 * exist.
 */
package com.telsalix.RedXiang;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	DeviceItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position < MainActivity.DeviceList.size()) {
			DeviceInfo devInfo = MainActivity.DeviceList.get(position);
			if (devInfo == null)
				return;

			// The status text doubles as state: a device whose status equals the unknown-device
			// text goes to jakeadd_modifyname with all its details.
			if (devInfo.Status.equals(activity.getText(R.string.connstus_unknown_device)
					.toString())) {
				Bundle bundle = new Bundle();
				bundle.putString("dev_uid", devInfo.UID);
				bundle.putString("dev_uuid", devInfo.UUID);
				bundle.putString("dev_nickname", devInfo.NickName);
				bundle.putString("conn_status", devInfo.Status);
				bundle.putString("view_acc", devInfo.View_Account);
				bundle.putString("view_pwd", devInfo.View_Password);
				bundle.putInt("camera_channel", devInfo.ChannelIndex);
				Intent intent = new Intent();

				intent.putExtras(bundle);
				intent.setClass(activity, jakeadd_modifyname.class);
				activity.startActivity(intent);
			}
			else if (!devInfo.Online) {
				Toast.makeText(activity, activity.getString(R.string.tips_device_offline),
						Toast.LENGTH_SHORT).show();

			} else {
				try {
					// A null model string throws here or in the checks below, and the catch sends
					// it to the unknown-device toast, as happens for any model not matched.
					Log.e("camdebug", devInfo.mAddDvsModuleStr);

					// only these device models are supported
					if (devInfo.mAddDvsModuleStr.equals("F100")
							|| devInfo.mAddDvsModuleStr.equals("C100")
							|| devInfo.mAddDvsModuleStr.equals("P100")
							|| devInfo.mAddDvsModuleStr.equals("P200")
							|| devInfo.mAddDvsModuleStr.contains("GF-")
							|| devInfo.mAddDvsModuleStr.equals("Test")
							|| devInfo.mAddDvsModuleStr.equals("C6F0SeZ3N0P0L0")
							|| devInfo.mAddDvsModuleStr.equals("C6F0SiZ3N0P0L0")
							|| devInfo.mAddDvsModuleStr.equals("C6F0SgZ3N0P0L0")
							|| devInfo.mAddDvsModuleStr.equals("C6F0SeZ0N0P0L0")
							|| devInfo.mAddDvsModuleStr.equals("C6F0SiZ0N0P0L0")
							) {

						// "Test" devices skip storing model parameters but still open live view.
						if (!devInfo.mAddDvsModuleStr.equals("Test")) {
							// When CheckDvsModel returns true for this UID, the model is written
							// to the database, with any failure ignored, and is also appended to
							// LocalDvsParamList in memory.
							if (activity.CheckDvsModel(devInfo.UID)) {

								try {
									DatabaseManager dbManager = new DatabaseManager(activity);
									dbManager.addDvsParamToTable(devInfo.UID, devInfo.mAddDvsModuleStr, 0);
								}
								catch (Exception e) {
								}
								GFLocalDvsParamOBJ param = new GFLocalDvsParamOBJ(devInfo.UID, devInfo.mAddDvsModuleStr);

								MainActivity.LocalDvsParamList.add(param);
								Log.e("camdebug", devInfo.mAddDvsModuleStr);
							}
						}
						// start monitor Activity
						Bundle bundle = new Bundle();
						bundle.putString("dev_uid", devInfo.UID);
						bundle.putString("dev_uuid", devInfo.UUID);
						bundle.putString("dev_nickname", devInfo.NickName);
						bundle.putString("conn_status", devInfo.Status);
						bundle.putString("view_acc", devInfo.View_Account);
						bundle.putString("view_pwd", devInfo.View_Password);
						bundle.putInt("camera_channel", devInfo.ChannelIndex);

						Intent intent = new Intent();
						intent.putExtras(bundle);// Put information into Intent

						//Get video images
						{
							intent.setClass(activity, jakeadd_liveviewActivity.class);
						}
						// Request code 1 marks the live-view result; the add-device screen below
						// uses 0.
						activity.startActivityForResult(intent, 1);

						// The flag is set before the requests go out, so later taps on this same
						// DeviceInfo skip the time zone and infrared setup; both requests use the
						// LAN IP and view password.
						if(!devInfo.mAddBflagLan) {

							devInfo.mAddBflagLan = true;
							activity.SetCameraZoneTime(devInfo.mAddDvsLanIPStr,devInfo.View_Password);

							// turn the infrared switch off on these models
							if(devInfo.mAddDvsModuleStr.equals("GF-D1NOIR")
									||devInfo.mAddDvsModuleStr.equals("GF-D2NOIR")
									) {
								activity.SetCameraIRCutParam(devInfo.mAddDvsLanIPStr, devInfo.View_Password);
							}

							Log.e("camdebug", "SetZomeTime -- SetCameraIRCut");
						}

						// A separate flag guards the video parameter request, so repeated taps
						// skip it once the flag is set.
						if(!devInfo.mAddBflagLanPFS)
						{

							devInfo.mAddBflagLanPFS = true;
							activity.SetCameraVideoParam(devInfo.mAddDvsLanIPStr,devInfo.View_Password);
							Log.e("camdebug", "SetCameraVideoParam");
						}
						// Returning here skips the toast below, so only unmatched models or
						// exceptions reach it.
						return;
					}
				}
				catch(Exception e)
				{
				}
				Toast.makeText(activity, activity.getString(R.string.unknown_device),
						Toast.LENGTH_SHORT).show();

			}
		}
		else {
			// the item after the device list opens AddDeviceActivity
			if (MainActivity.CameraList.size() < 100) {
				Intent intent = new Intent();
				intent.setClass(activity, AddDeviceActivity.class);
				activity.startActivityForResult(intent, 0);
			}
		}
	}
}
