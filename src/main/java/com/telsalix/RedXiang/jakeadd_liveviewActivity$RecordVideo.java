package com.telsalix.RedXiang;

import android.util.Log;

import com.mp4.sdk.MP4Encoder;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.ITakeFrameListener;

public class jakeadd_liveviewActivity$RecordVideo
  implements ITakeFrameListener
{
  final jakeadd_liveviewActivity this$0;
  private boolean mFirst = true;
  private long mPreTimeTick = 0L;
  
  public jakeadd_liveviewActivity$RecordVideo(jakeadd_liveviewActivity activity)
  {
    this.this$0 = activity;
  }
  
  public void SetFirst(boolean first)
  {
    this.mFirst = first;
  }
  
  public void takeFrame(AVFrame frame)
  {
    if (this.mFirst)
    {
      if (frame.isIFrame()) {
        this.mFirst = false;
      }
    }
    else
    {
      // frame interval in 90 kHz ticks, not used further
      long duration = (frame.getTimeStamp() - this.mPreTimeTick) * 90000L / 1000L;
    }
    this.mPreTimeTick = frame.getTimeStamp();
    if (frame.frmData != null)
    {
      Log.e("demo", "frame.frmData.length:" + frame.frmData.length + ",ts:" + frame.getTimeStamp());
      MP4Encoder.writeVideoData(frame.frmData, frame.frmData.length, frame.isIFrame() ? 1 : 0, frame.getTimeStamp());
    }
  }
}
