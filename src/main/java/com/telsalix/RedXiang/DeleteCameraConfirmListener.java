/*
 * Carries out device removal once the context-menu delete dialog is confirmed. Camera teardown
 * starts on a separate thread in DeleteCameraTeardownTask. Meanwhile this handler deletes the
 * device's snapshot files and clears its rows from four tables through DatabaseManager. It then
 * drops the device from the shared lists, refreshes the list and tip, and rebuilds the ongoing
 * notification.
 */
package com.telsalix.RedXiang;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

class DeleteCameraConfirmListener
  implements DialogInterface.OnClickListener
{
  final CameraMenuClickListener menuListener;

  DeleteCameraConfirmListener(CameraMenuClickListener menuListener)
  {
    this.menuListener = menuListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The teardown thread removes the camera from CameraList independently, and this method reads
    // CameraList's size further down without waiting for it.
    new Thread(new DeleteCameraTeardownTask(this)).start();
    DatabaseManager databaseManager = new DatabaseManager(this.menuListener.activity);
    SQLiteDatabase readableDatabase = databaseManager.getReadableDatabase();
    String selection = "dev_uid = ?";
    String[] selectionArgs = new String[] { String.valueOf(this.menuListener.activity.selectedDevice.UID) };
    // Every snapshot row of the device is read; column 2 is file_path.
    Cursor cursor = readableDatabase.query("snapshot", new String[] { "_id", "dev_uid", "file_path", "time" }, selection, selectionArgs, null, null, "_id");
    while (cursor.moveToNext())
    {
      String filePath = cursor.getString(2);
      File snapshotFile = new File(filePath);
      // Rows whose file is already gone are skipped, and the result of delete is not checked.
      if (!snapshotFile.exists())
        continue;
      snapshotFile.delete();
    }
    cursor.close();
    readableDatabase.close();
    // Files are deleted before removeSnapshotByUID because their paths come only from the snapshot
    // rows it erases.
    databaseManager.removeSnapshotByUID(this.menuListener.activity.selectedDevice.UID);
    databaseManager.removeDeviceByUID(this.menuListener.activity.selectedDevice.UID);
    databaseManager.removeApCameraSSID(this.menuListener.activity.selectedDevice.UID);
    databaseManager.removeDeviceSettingByUID(this.menuListener.activity.selectedDevice.UID);
    MainActivity.DeviceList.remove(this.menuListener.activity.selectedDevice);
    // Only the first setting whose UID matches, ignoring case, is removed; breaking right after
    // remove keeps the for-each iterator from advancing over the changed list.
    for (DvsSettingInfo settingInfo : MainActivity.LocalDvsSettingList)
    {
      if (this.menuListener.activity.selectedDevice.UID.equalsIgnoreCase(settingInfo.UID))
      {
        MainActivity.LocalDvsSettingList.remove(settingInfo);
        break;
      }
    }
    this.menuListener.activity.adapter.notifyDataSetChanged();
    this.menuListener.activity.setAddDeviceTipVisible();
    String notificationText;
    // With no cameras the text names the app; otherwise ntfCameraRunning is formatted with the
    // count, e.g. 3 cameras gives it 3.
    if (MainActivity.CameraList.size() == 0)
      notificationText = String.format(this.menuListener.activity.getText(R.string.ntfAppRunning).toString(), new Object[] { this.menuListener.activity.getText(R.string.app_name).toString() });
    else
      notificationText = String.format(this.menuListener.activity.getText(R.string.ntfCameraRunning).toString(), new Object[] { Integer.valueOf(MainActivity.CameraList.size()) });
    this.menuListener.activity.verifyCameraLimit();
    this.menuListener.activity.startOnGoingNotification(notificationText);
  }
}
