package com.telsalix.RedXiang;

import com.mp4.sdk.MP4Encoder;
import com.tutk.IOTC.AVFrame;
import com.tutk.IOTC.ITakeFrameListener;

import java.io.FileOutputStream;

public class jakeadd_liveviewActivity$RecordAudio
  implements ITakeFrameListener
{
  FileOutputStream out;
  final jakeadd_liveviewActivity this$0;
  long startTime;
  
  public jakeadd_liveviewActivity$RecordAudio(jakeadd_liveviewActivity activity)
  {
    this.this$0 = activity;
    this.startTime = 0L;
  }
  
  public void takeFrame(AVFrame frame)
  {
    int i = frame.getFrmSize() / 2;
    byte[] muLawSamples = new byte[i];
    for (int j = 0;; j++)
    {
      if (j >= i)
      {
        if (frame.frmData != null) {
          MP4Encoder.writeAudioData(frame.frmData, frame.getFrmSize(), frame.getTimeStamp());
        }
        return;
      }
      // little-endian 16-bit PCM sample
      short s1 = (short)(frame.frmData[(j * 2)] & 0xFF);
      short s2 = (short)(frame.frmData[(1 + j * 2)] & 0xFF);
      short s3 = (short)(s1 | (short)(s2 << 8));
      muLawSamples[j] = this.this$0.LinearToMuLawSample(s3);
    }
  }
}
