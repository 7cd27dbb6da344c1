/*
 * Confirms the format-SD-card prompt. It sends the external-storage format request on channel 0 of
 * the given camera. Then it saves the checkbox state as ShowTipsForFormatSDCard, both in memory
 * and in the database by UID, and dismisses the dialog.
 */
package com.telsalix.RedXiang;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq;
import com.tutk.IOTC.Camera;

class FormatSDCardConfirmListener
  implements View.OnClickListener
{
  final MainActivity activity;
  private final Camera camera;
  private final DeviceInfo device;
  private final CheckBox checkBox;
  private final AlertDialog dialog;

  FormatSDCardConfirmListener(MainActivity activity, Camera camera, DeviceInfo device, CheckBox checkBox, AlertDialog dialog)
  {
    this.activity = activity;
    this.camera = camera;
    this.device = device;
    this.checkBox = checkBox;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    // The request goes out before the flag is saved, so the format command is already sent even if
    // the database update throws.
    this.camera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_FORMATEXTSTORAGE_REQ, AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(0));
    // This is the same saving step as FormatSDCardCloseListener, so both buttons keep the checkbox
    // choice alike.
    this.device.ShowTipsForFormatSDCard = this.checkBox.isChecked();
    new DatabaseManager(this.activity).updateDeviceAskFormatSDCardByUID(this.device.UID, this.device.ShowTipsForFormatSDCard);
    this.dialog.dismiss();
  }
}
