/*
 * Background part of the context-menu delete. It stops channel 0 of the selected camera,
 * unregisters MainActivity as its listener, disconnects it and removes it from the shared
 * CameraList. selectedCamera is read when run executes, not when the dialog was confirmed.
 */
package com.telsalix.RedXiang;

class DeleteCameraTeardownTask
  implements Runnable
{
  final DeleteCameraConfirmListener dialogListener;

  DeleteCameraTeardownTask(DeleteCameraConfirmListener dialogListener)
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
