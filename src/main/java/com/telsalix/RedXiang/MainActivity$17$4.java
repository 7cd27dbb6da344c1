package com.telsalix.RedXiang;

import android.content.DialogInterface;

/**
 * Cancel handler of the delete dialog; nothing is removed.
 */
class MainActivity$17$4
  implements DialogInterface.OnClickListener
{
  final MainActivity$17 menuListener;

  MainActivity$17$4(MainActivity$17 menuListener)
  {
    this.menuListener = menuListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
