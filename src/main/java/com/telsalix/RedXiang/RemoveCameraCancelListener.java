/*
 * Cancel handler for MainActivity's remove-camera dialog; it holds the activity but does nothing,
 * so the dialog just closes.
 */
package com.telsalix.RedXiang;

import android.content.DialogInterface;

class RemoveCameraCancelListener
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  RemoveCameraCancelListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
