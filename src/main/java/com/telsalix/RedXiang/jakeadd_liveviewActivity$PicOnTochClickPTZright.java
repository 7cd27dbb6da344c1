package com.telsalix.RedXiang;

import android.view.MotionEvent;
import android.view.View;

class jakeadd_liveviewActivity$PicOnTochClickPTZright
  implements View.OnTouchListener
{
  final jakeadd_liveviewActivity this$0;
  
  jakeadd_liveviewActivity$PicOnTochClickPTZright(jakeadd_liveviewActivity activity)
  {
    this.this$0 = activity;
  }
  
  public boolean onTouch(View view, MotionEvent event)
  {
    // 0: press starts the move, 1/6: release stops it
    switch (event.getAction() & 0xFF)
    {
    default: 
      return false;
    case 0: 
      this.this$0.playBeepSoundAndVibrate(2);
      this.this$0.mCamera.GFPTZRight();
      return true;
    case 6: 
    case 1: 
      this.this$0.mCamera.GFPTZStop();
    }
    return false;
  }
}
