package com.telsalix.RedXiang;

import android.content.DialogInterface;

/**
 * OK handler for the menu 5 warning; it takes no action.
 */
class MainActivity$17$2
  implements DialogInterface.OnClickListener
{
  final MainActivity$17 menuListener;

  MainActivity$17$2(MainActivity$17 menuListener)
  {
    this.menuListener = menuListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
