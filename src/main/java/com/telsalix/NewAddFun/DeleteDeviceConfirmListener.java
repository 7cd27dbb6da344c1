/*
 * Deletes a device once the user confirms the delete dialog. It starts the camera teardown on a
 * new thread, deletes the device's snapshot files from disk, and then removes its rows from the
 * snapshot, device, AP SSID and setting tables. It then drops the device from MainActivity's
 * static lists, returns RESULT_OK with the nickname and "dev_delete" = 100, and finishes the
 * activity.
 */
package com.telsalix.NewAddFun;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.telsalix.RedXiang.DatabaseManager;
import com.telsalix.RedXiang.DvsSettingInfo;
import com.telsalix.RedXiang.MainActivity;

import java.io.File;

class DeleteDeviceConfirmListener implements
		DialogInterface.OnClickListener {

	DeleteDeviceConfirmListener(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Nothing waits for this thread, so the camera teardown runs alongside the database work
		// below.
		new Thread(new StopCameraRunnable(this)).start();
		DatabaseManager localDatabaseManager = new DatabaseManager(
				this.activity);
		SQLiteDatabase localSQLiteDatabase = localDatabaseManager
				.getReadableDatabase();
		// Index 2 read below is file_path, because of the order of this projection.
		Cursor localCursor = localSQLiteDatabase.query("snapshot",
				new String[] { "_id", "dev_uid", "file_path", "time" },
				"dev_uid = ?",
				new String[] { String.valueOf(this.activity.deviceInfo.UID) },
				null, null, "_id");
		// delete the snapshot files of this device
		while (localCursor.moveToNext()) {
			String str = localCursor.getString(2);
			File localFile = new File(str);
			if (localFile.exists()) {
				localFile.delete();
			}
		}
		localCursor.close();
		localSQLiteDatabase.close();
		// The snapshot rows are removed only after the loop above, because the file paths are read
		// from those rows.
		localDatabaseManager
				.removeSnapshotByUID(this.activity.deviceInfo.UID);
		localDatabaseManager
				.removeDeviceByUID(this.activity.deviceInfo.UID);
		localDatabaseManager
				.removeApCameraSSID(this.activity.deviceInfo.UID);
		localDatabaseManager
				.removeDeviceSettingByUID(this.activity.deviceInfo.UID);
		MainActivity.DeviceList.remove(this.activity.deviceInfo);
		// Matches UID ignoring case and removes only the first match. The break also ends the
		// for-each right after the list is changed.
		for (DvsSettingInfo localDvsSettingInfo : MainActivity.LocalDvsSettingList) {
			if (this.activity.deviceInfo.UID
					.equalsIgnoreCase(localDvsSettingInfo.UID)) {
				MainActivity.LocalDvsSettingList.remove(localDvsSettingInfo);
				break;
			}
		}
		Bundle localBundle = new Bundle();
		localBundle.putString("dev_nickname", this.activity.deviceInfo.NickName);
		// The caller reads these two extras from the result intent.
		localBundle.putInt("dev_delete", 100);
		Intent localIntent = new Intent();
		localIntent.putExtras(localBundle);
		this.activity.setResult(Activity.RESULT_OK, localIntent);
		this.activity.finish();
	}

	final jakeadd_AdvanSettingActivity activity;

}
