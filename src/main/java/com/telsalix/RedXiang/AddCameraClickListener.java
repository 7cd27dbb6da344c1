/*
 * Holds MainActivity and, on each click, starts the add flow for a result, just as
 * AddDeviceTipClickListener does.
 */
package com.telsalix.RedXiang;

import android.content.Intent;
import android.view.View;

import com.telsalix.NewAddFun.jakeAdd_FunMoActivity;

/**
 * Opens jakeAdd_FunMoActivity with request code 0, so its result returns to MainActivity.
 */
class AddCameraClickListener
  implements View.OnClickListener
{
  final MainActivity activity;

  AddCameraClickListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent();
    intent.setClass(this.activity, jakeAdd_FunMoActivity.class);
    // The intent carries no extras; only the class and request code 0 are set.
    this.activity.startActivityForResult(intent, 0);
  }
}
