/*
 * Reacts on the handler's thread to camera connection messages keyed by msg.what, and routes them
 * to reconnect actions on the shared activity. Two codes post the activity's reConnect_Camera
 * runnable after 300 ms. Another stores an unknown-device status string in mConnStatus. A further
 * code cancels the pending connect timer before calling startReconnectadd.
 */
package com.telsalix.RedXiang;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class LiveViewConnectionHandler extends Handler {
    final jakeadd_liveviewActivity activity;

    LiveViewConnectionHandler(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // getData supplies an empty bundle when none was attached, so a message without this key
        // reads as channel 0.
        int avChannel = msg.getData().getInt("avChannel");
        switch (msg.what) {
            case 1:
                Log.e("admindemo", "CONNECTION_STATE_DISCONNECTED");
                if (this.activity.mCamera.isSessionConnected()) {
                    this.activity.mCamera.isChannelConnected(this.activity.mSelectedChannel);
                }
                break;
            case 2:
                // Only messages for the currently selected channel are considered here.
                if (this.activity.mCamera.isSessionConnected() && avChannel == this.activity.mSelectedChannel) {
                    this.activity.mCamera.isChannelConnected(this.activity.mSelectedChannel);
                }
                break;
            case 3:
                Log.e("admindemo", "CONNECTION_STATE_DISCONNECTED");
                this.activity.handler.postDelayed(this.activity.reConnect_Camera, 300);
                break;
            case 4:
                this.activity.mConnStatus = this.activity.getText(R.string.connstus_unknown_device).toString();
                break;
            case 6:
                Log.e("admindemo", "CONNECTION_STATE_TIMEOUT");
                if (this.activity.mCamera != null) {
                    try {
                        // The timer is cancelled and cleared before reconnecting so its scheduled
                        // runs stop alongside this reconnect; any exception here is logged and
                        // swallowed.
                        if (this.activity.timer_connect_req != null) {
                            this.activity.timer_connect_req.cancel();
                            this.activity.timer_connect_req = null;
                        }
                        this.activity.startReconnectadd();
                        break;
                    } catch (Exception e) {
                        Log.e("admindemo", "CONNECTION_STATE_TIMEOUT_Carch");
                        break;
                    }
                }
                break;
            case 8:
                Log.e("admindemo", "CONNECTION_STATE_CONNECT_FAILED");
                this.activity.handler.postDelayed(this.activity.reConnect_Camera, 300);
                break;
            case 3602:
                if (this.activity.mVideoWidth != 1280 || this.activity.mVideoHeight != 720) {
                }
                break;
        }
        super.handleMessage(msg);
    }
}
