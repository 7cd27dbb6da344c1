package com.telsalix.RedXiang;

/**
 * Stops, unregisters and disconnects the selected camera on a background thread, then removes it
 * from CameraList.
 */
class MainActivity$17$3$1
  implements Runnable
{
  final MainActivity$17$3 dialogListener;

  MainActivity$17$3$1(MainActivity$17$3 dialogListener)
  {
    this.dialogListener = dialogListener;
  }

  @Override
  public void run()
  {
    this.dialogListener.menuListener.activity.selectedCamera.stop(0);
    this.dialogListener.menuListener.activity.selectedCamera.unregisterIOTCListener(this.dialogListener.menuListener.activity);
    this.dialogListener.menuListener.activity.selectedCamera.disconnect();
    MainActivity.CameraList.remove(this.dialogListener.menuListener.activity.selectedCamera);
  }
}
