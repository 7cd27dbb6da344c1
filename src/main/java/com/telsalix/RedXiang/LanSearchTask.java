/*
 * Searches the local network for cameras and records the results in MainActivity's shared lists.
 * If the search returns at least as many entries as LanCameraInfoList holds, that list is rebuilt
 * with one LAN-flagged DeviceInfo per result. Then, if cameras and devices are both known, each
 * saved device whose UID matches a result gets that IP and its LAN flags. Zone-time and video
 * settings are also pushed to it through the activity.
 */
package com.telsalix.RedXiang;

import android.util.Log;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.st_LanSearchInfo;

class LanSearchTask
  implements Runnable
{
  final MainActivity activity;

  LanSearchTask(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    st_LanSearchInfo[] searchInfos = Camera.SearchLANInfo();
    // A null or empty search leaves both lists as they were.
    if ((searchInfos != null) && (searchInfos.length > 0))
    {
      // A smaller search keeps the old entries: 2 results against 3 stored leave all 3, while 3 or
      // more results replace them.
      if (searchInfos.length >= MainActivity.LanCameraInfoList.size())
      {
        MainActivity.LanCameraInfoList.clear();
        for (st_LanSearchInfo searchInfo : searchInfos)
        {
          // trim drops trailing NUL padding as well as spaces, because it removes every leading
          // and trailing char up to a space.
          String uid = new String(searchInfo.UID).trim();
          String ip = new String(searchInfo.IP).trim();
          DeviceInfo lanDevice = new DeviceInfo(0L, ip, "Test", uid, uid, uid, "", 0, 0, null);
          lanDevice.mAddBflagLan = true;
          lanDevice.mAddBflagLanPFS = true;
          lanDevice.mAddBflagLan_jake = true;
          lanDevice.mAddDvsLanIPStr = ip;
          MainActivity.LanCameraInfoList.add(lanDevice);
          Log.e("adminpengfei", lanDevice.mAddDvsLanIPStr);
        }
      }
      // searchInfos was already checked above, so only the two list sizes decide this branch.
      if ((MainActivity.CameraList.size() != 0) && (MainActivity.DeviceList.size() != 0) && (searchInfos != null) && (searchInfos.length > 0))
      {
        for (st_LanSearchInfo searchInfo : searchInfos)
        {
          String uid = new String(searchInfo.UID).trim();
          String ip = new String(searchInfo.IP).trim();
          // The whole DeviceList is scanned for each result, so a UID stored twice updates both
          // entries and pushes settings twice.
          for (int i = 0; i < MainActivity.DeviceList.size(); i++)
          {
            DeviceInfo deviceInfo = MainActivity.DeviceList.get(i);
            if (!deviceInfo.UID.equals(uid))
              continue;
            Log.e("adminpengfie", deviceInfo.UID + ip);
            deviceInfo.mAddDvsLanIPStr = ip;
            deviceInfo.mAddBflagLan = true;
            deviceInfo.mAddBflagLan_jake = true;
            deviceInfo.mAddBflagLanPFS = true;
            this.activity.SetCameraZoneTime(ip, deviceInfo.View_Password);
            this.activity.SetCameraVideoParam(ip, deviceInfo.View_Password);
          }
        }
      }
    }
  }
}
