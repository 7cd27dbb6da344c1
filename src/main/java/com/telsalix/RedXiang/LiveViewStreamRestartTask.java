/*
 * Restarts video on the selected channel. It stops showing, sends a stream control request for the
 * device's channel index with value 3, reattaches the monitor to the camera and shows again. Each
 * run then increments mNRconnectNumb and posts the activity's runnable after 100 ms; an exception
 * skips the rest, including both.
 */
package com.telsalix.RedXiang;

import android.util.Log;

import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlSetStreamCtrlReq;

class LiveViewStreamRestartTask implements Runnable {
    final jakeadd_liveviewActivity activity;

    LiveViewStreamRestartTask(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.mCamera.stopShow(this.activity.mSelectedChannel);
            this.activity.mCamera.sendIOCtrl(this.activity.mSelectedChannel, 800, SMsgAVIoctrlSetStreamCtrlReq.parseContent(this.activity.mDevice.ChannelIndex, (byte) 3));
            this.activity.monitor.attachCamera(this.activity.mCamera, this.activity.mSelectedChannel);
            this.activity.mCamera.startShow(this.activity.mSelectedChannel);
            this.activity.mNRconnectNumb++;
            this.activity.handler_jakeadd_reconnect.postDelayed(this.activity.runnable, 100);
            Log.e("admindemo", "Reconnect");
        } catch (Exception e) {
            Log.e("admindemo", "Reconnect_Carch");
        }
    }
}
