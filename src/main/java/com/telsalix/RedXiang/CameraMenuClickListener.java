/*
 * Dispatches the per-camera context menu for MainActivity. Each id acts on the activity's
 * selectedDevice and selectedCamera, so both must be set before a click arrives. Id 1 reconnects
 * on a new thread. Id 2 opens the rename screen for a result, 3 the event list, and 4 the local
 * recordings of the device. Id 5 opens email alarm settings when the device allows it, and 6 asks
 * before removing the device.
 */
package com.telsalix.RedXiang;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

class CameraMenuClickListener
  implements IconContextMenu.IconContextMenuOnClickListener
{
  final MainActivity activity;

  CameraMenuClickListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(int menuId)
  {
    Bundle bundle = new Bundle();
    Intent intent = new Intent();
    // The default case returns early, so only case 6 falls out of the switch into the removal
    // dialog below, and an unknown id shows nothing.
    switch (menuId)
    {
    default:
      return;
    case 1:
      // CameraMenuReconnectTask runs the disconnect, connect and start sequence on its own thread,
      // so this click handler returns at once.
      new Thread(new CameraMenuReconnectTask(this)).start();
      return;
    case 2:
      // The rename screen gets the database id, identity, credentials and channel, and answers
      // with request code 2.
      bundle.putLong("db_id", this.activity.selectedDevice.DBID);
      bundle.putString("dev_uuid", this.activity.selectedDevice.UUID);
      bundle.putString("dev_uid", this.activity.selectedDevice.UID);
      bundle.putString("view_acc", this.activity.selectedDevice.View_Account);
      bundle.putString("view_pwd", this.activity.selectedDevice.View_Password);
      bundle.putString("dev_nickname", this.activity.selectedDevice.NickName);
      bundle.putInt("camera_channel", this.activity.selectedDevice.ChannelIndex);
      intent.putExtras(bundle);
      intent.setClass(this.activity, jakeadd_modifyname.class);
      this.activity.startActivityForResult(intent, 2);
      return;
    case 3:
      bundle.putString("dev_uuid", this.activity.selectedDevice.UUID);
      bundle.putString("dev_uid", this.activity.selectedDevice.UID);
      bundle.putString("dev_nickname", this.activity.selectedDevice.NickName);
      bundle.putString("view_acc", this.activity.selectedDevice.View_Account);
      bundle.putString("view_pwd", this.activity.selectedDevice.View_Password);
      bundle.putInt("camera_channel", this.activity.selectedDevice.ChannelIndex);
      intent.putExtras(bundle);
      intent.setClass(this.activity, EventListActivity.class);
      this.activity.startActivity(intent);
      return;
    case 4:
      // Recordings sit in a folder named after the device UID under the external storage root, the
      // same folder RemoveCameraConfirmListener deletes.
      String recordPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HongXiang/" + this.activity.selectedDevice.UID;
      Bundle recordBundle = new Bundle();
      recordBundle.putString("path", recordPath);
      recordBundle.putString("dev_uid", this.activity.selectedDevice.UID);
      intent.setClass(this.activity, LocalRecordActivity.class);
      intent.putExtras(recordBundle);
      this.activity.startActivity(intent);
      return;
    case 5:
      // Email settings need the device LAN-flagged or the camera's mnNetStatus equal to 2;
      // otherwise only a warning shows, and its OK button does nothing.
      if ((!this.activity.selectedDevice.mAddBflagLan_jake) && (this.activity.selectedCamera.mnNetStatus != 2))
      {
        new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.add_jake_emailset7_add)).setMessage(this.activity.getString(R.string.add_jake_emailset8_add)).setPositiveButton(this.activity.getString(R.string.ok), new EmailAlarmWarningOkListener(this)).create().show();
        return;
      }
      // A device whose mAddDvsLanIPStr equals "Test" gets no screen at all.
      if (this.activity.selectedDevice.mAddDvsLanIPStr.equals("Test"))
        return;
      Bundle emailBundle = new Bundle();
      emailBundle.putString("dev_uuid", this.activity.selectedDevice.UUID);
      emailBundle.putString("dev_uid", this.activity.selectedDevice.UID);
      intent.setClass(this.activity, Jake_EmailMotiniActivity.class);
      intent.putExtras(emailBundle);
      this.activity.startActivity(intent);
      return;
    case 6:
    }
    // The positive button runs the full removal in DeleteCameraConfirmListener, and the negative button does
    // nothing.
    new AlertDialog.Builder(this.activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle(this.activity.getText(R.string.tips_warning)).setMessage(this.activity.getText(R.string.tips_remove_camera_confirm)).setPositiveButton(this.activity.getText(R.string.ok), new DeleteCameraConfirmListener(this)).setNegativeButton(this.activity.getText(R.string.cancel), new DeleteCameraCancelListener(this)).show();
  }
}
