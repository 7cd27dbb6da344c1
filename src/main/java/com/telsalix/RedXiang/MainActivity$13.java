package com.telsalix.RedXiang;

import android.content.DialogInterface;

/**
 * Button handler with no action; clicking it changes no state.
 */
class MainActivity$13
  implements DialogInterface.OnClickListener
{
  final MainActivity activity;

  MainActivity$13(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
