package com.telsalix.RedXiang;

/**
 * This task is empty, so a thread that runs it ends at once.
 */
class MainActivity$12$1
  implements Runnable
{
  final MainActivity$12 listener;

  MainActivity$12$1(MainActivity$12 listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
  }
}
