/*
 * Runnable that RemoveCameraConfirmListener starts; its run body is empty, so its thread ends at
 * once.
 */
package com.telsalix.RedXiang;

class RemoveCameraEmptyTask
  implements Runnable
{
  final RemoveCameraConfirmListener listener;

  RemoveCameraEmptyTask(RemoveCameraConfirmListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
  }
}
