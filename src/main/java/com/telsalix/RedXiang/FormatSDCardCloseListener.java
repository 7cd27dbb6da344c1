/*
 * Closes the format-SD-card prompt without formatting. It copies the checkbox state into the
 * device's ShowTipsForFormatSDCard flag and saves it through DatabaseManager by UID. Then it
 * dismisses the dialog it was given, and FormatSDCardConfirmListener saves the flag the same way.
 */
package com.telsalix.RedXiang;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

class FormatSDCardCloseListener
  implements View.OnClickListener
{
  final MainActivity activity;
  private final DeviceInfo device;
  private final CheckBox checkBox;
  private final AlertDialog dialog;

  FormatSDCardCloseListener(MainActivity activity, DeviceInfo device, CheckBox checkBox, AlertDialog dialog)
  {
    this.activity = activity;
    this.device = device;
    this.checkBox = checkBox;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.device.ShowTipsForFormatSDCard = this.checkBox.isChecked();
    new DatabaseManager(this.activity).updateDeviceAskFormatSDCardByUID(this.device.UID, this.device.ShowTipsForFormatSDCard);
    this.dialog.dismiss();
  }
}
