/*
 * OK handler for the warning that email alarm settings are unavailable; its body is empty, so OK
 * just closes the dialog.
 */
package com.telsalix.RedXiang;

import android.content.DialogInterface;

class EmailAlarmWarningOkListener
  implements DialogInterface.OnClickListener
{
  final CameraMenuClickListener menuListener;

  EmailAlarmWarningOkListener(CameraMenuClickListener menuListener)
  {
    this.menuListener = menuListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
