/*
 * Negative-button handler for the removal dialog raised by CameraMenuClickListener; it keeps the
 * menu listener but does nothing, so cancelling only closes the dialog.
 */
package com.telsalix.RedXiang;

import android.content.DialogInterface;

class DeleteCameraCancelListener
  implements DialogInterface.OnClickListener
{
  final CameraMenuClickListener menuListener;

  DeleteCameraCancelListener(CameraMenuClickListener menuListener)
  {
    this.menuListener = menuListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
