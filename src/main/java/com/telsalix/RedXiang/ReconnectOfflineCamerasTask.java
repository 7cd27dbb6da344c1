/*
 * Reconnects the offline cameras in MainActivity's shared CameraList, skipping the one whose UID
 * was passed in. Each camera is paired with the DeviceList entry at the same index, so the two
 * lists must stay aligned. The pair sits in the activity's selectedCameraReconadd and
 * selectedDeviceReconadd fields while it is handled. Each offline pair is disconnected, connected
 * by UID and started on channel 0 with its view credentials. Device info and type 808 are then
 * requested.
 */
package com.telsalix.RedXiang;

import android.util.Log;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq;

class ReconnectOfflineCamerasTask
  implements Runnable
{
  final MainActivity activity;
  private final String uid;

  ReconnectOfflineCamerasTask(MainActivity activity, String uid)
  {
    this.activity = activity;
    this.uid = uid;
  }

  @Override
  public void run()
  {
    // The size is re-read on each pass and the loop returns once the index reaches it, so an empty
    // CameraList returns at once.
    for (int i = 0; ; i++)
    {
      if (i >= MainActivity.CameraList.size())
        return;
      this.activity.selectedCameraReconadd = MainActivity.CameraList.get(i);
      this.activity.selectedDeviceReconadd = MainActivity.DeviceList.get(i);
      Log.e("adminpengfei", "UpdataCameraList -- " + this.activity.selectedDeviceReconadd.UID + "  " + this.activity.selectedDeviceReconadd.Online);
      if (this.activity.selectedDeviceReconadd.Online)
        continue;
      // The comparison is case-sensitive: an excluded uid "ABC" does not skip a device stored as
      // "abc".
      if (this.uid.equals(this.activity.selectedDeviceReconadd.UID))
      {
        Log.e("adminpengfei", this.uid);
        continue;
      }
      this.activity.selectedCameraReconadd.disconnect();
      this.activity.selectedCameraReconadd.connect(this.activity.selectedDeviceReconadd.UID);
      this.activity.selectedCameraReconadd.start(0, this.activity.selectedDeviceReconadd.View_Account, this.activity.selectedDeviceReconadd.View_Password);
      this.activity.selectedCameraReconadd.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_REQ, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
      this.activity.selectedCameraReconadd.sendIOCtrl(0, 808, AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());
    }
  }
}
