/*
 * Reconnects MainActivity's selected camera off the UI thread. It disconnects, connects by the
 * device UID, starts channel 0 with the stored view credentials, and then sends a device-info
 * request and a request of type 808 on channel 0. Camera and device are read when run executes,
 * not when the menu was clicked, so a selection made in between is the one reconnected.
 */
package com.telsalix.RedXiang;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq;

class CameraMenuReconnectTask
  implements Runnable
{
  final CameraMenuClickListener menuListener;

  CameraMenuReconnectTask(CameraMenuClickListener menuListener)
  {
    this.menuListener = menuListener;
  }

  @Override
  public void run()
  {
    this.menuListener.activity.selectedCamera.disconnect();
    this.menuListener.activity.selectedCamera.connect(this.menuListener.activity.selectedDevice.UID);
    this.menuListener.activity.selectedCamera.start(0, this.menuListener.activity.selectedDevice.View_Account, this.menuListener.activity.selectedDevice.View_Password);
    this.menuListener.activity.selectedCamera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_REQ, AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq.parseContent());
    this.menuListener.activity.selectedCamera.sendIOCtrl(0, 808, AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq.parseContent());
  }
}
