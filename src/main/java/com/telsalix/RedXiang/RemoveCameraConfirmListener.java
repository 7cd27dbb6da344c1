/*
 * Removes the selected camera when MainActivity's remove dialog is confirmed. Teardown runs on the
 * calling thread: the camera is stopped, unregistered, disconnected and dropped from CameraList.
 * After that the recording folder, database rows, list entries, UI and notification are updated. A
 * RemoveCameraEmptyTask thread is also started.
 */
package com.telsalix.RedXiang;

import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

class RemoveCameraConfirmListener
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  RemoveCameraConfirmListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    new Thread(new RemoveCameraEmptyTask(this)).start();
    this.activity.selectedCamera.stop(0);
    this.activity.selectedCamera.unregisterIOTCListener(this.activity);
    this.activity.selectedCamera.disconnect();
    MainActivity.CameraList.remove(this.activity.selectedCamera);
    DatabaseManager databaseManager = new DatabaseManager(this.activity);
    File recordFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HongXiang/" + this.activity.selectedDevice.UID);
    // list gives names only, or null when the folder is missing, and the null check below covers
    // that case.
    this.activity.allFiles = recordFolder.list();
    if ((this.activity.allFiles != null) && (this.activity.allFiles.length > 0))
    {
      File deviceFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/HongXiang/" + this.activity.selectedDevice.UID);
      if (deviceFolder.exists())
      {
        // a folder can only be deleted once it is empty
        for (String fileName : this.activity.allFiles)
          new File(deviceFolder, fileName).delete();
        deviceFolder.delete();
      }
    }
    // Only device and setting rows are removed here; snapshot rows and the AP SSID entry stay,
    // unlike in DeleteCameraConfirmListener.
    databaseManager.removeDeviceByUID(this.activity.selectedDevice.UID);
    databaseManager.removeDeviceSettingByUID(this.activity.selectedDevice.UID);
    MainActivity.DeviceList.remove(this.activity.selectedDevice);
    // This is the same first-match removal as the context-menu path, and the break right after
    // remove keeps the for-each off the changed list.
    for (DvsSettingInfo settingInfo : MainActivity.LocalDvsSettingList)
    {
      if (this.activity.selectedDevice.UID.equalsIgnoreCase(settingInfo.UID))
      {
        MainActivity.LocalDvsSettingList.remove(settingInfo);
        break;
      }
    }
    this.activity.adapter.notifyDataSetChanged();
    this.activity.setAddDeviceTipVisible();
    String notificationText;
    // The camera already left CameraList above, so the count is what remains: 4 before removal
    // shows 3.
    if (MainActivity.CameraList.size() == 0)
      notificationText = String.format(this.activity.getText(R.string.ntfAppRunning).toString(), new Object[] { this.activity.getText(R.string.app_name).toString() });
    else
      notificationText = String.format(this.activity.getText(R.string.ntfCameraRunning).toString(), new Object[] { Integer.valueOf(MainActivity.CameraList.size()) });
    this.activity.verifyCameraLimit();
    this.activity.startOnGoingNotification(notificationText);
  }
}
