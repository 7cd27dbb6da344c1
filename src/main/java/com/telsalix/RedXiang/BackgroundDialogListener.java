/*
 * Dialog button handler that sends the app's task to the background when at least one camera is
 * listed, and dismisses the dialog in either case.
 */
package com.telsalix.RedXiang;

import android.content.DialogInterface;

class BackgroundDialogListener implements DialogInterface.OnClickListener {
  final MainActivity activity;

  BackgroundDialogListener(MainActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface d, int arg1) {
    if (MainActivity.CameraList.size() > 0) {
      activity.moveTaskToBack(true);
    }
    d.dismiss();
  }
}
