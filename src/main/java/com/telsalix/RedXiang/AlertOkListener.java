/*
 * Dialog button handler with an empty body, so clicking only lets the dialog close.
 */
package com.telsalix.RedXiang;

import android.content.DialogInterface;

class AlertOkListener
  implements DialogInterface.OnClickListener
{
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
