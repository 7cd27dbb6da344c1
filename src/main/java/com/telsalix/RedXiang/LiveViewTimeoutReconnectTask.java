/*
 * Tears down and rebuilds the camera link after a timeout. It stops showing and stops the selected
 * channel, disconnects, reconnects by device UID and starts channel 0 with the device's view
 * credentials. Three IO control requests are sent before showing resumes on the selected channel.
 */
package com.telsalix.RedXiang;

import android.util.Log;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq;

class LiveViewTimeoutReconnectTask implements Runnable {
    final jakeadd_liveviewActivity activity;

    LiveViewTimeoutReconnectTask(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.mCamera.stopShow(this.activity.mSelectedChannel);
            this.activity.mCamera.stop(this.activity.mSelectedChannel);
            this.activity.mCamera.disconnect();
            this.activity.mCamera.connect(this.activity.mDevUID);
            this.activity.mCamera.start(0, this.activity.mDevice.View_Account, this.activity.mDevice.View_Password);
            this.activity.mCamera.sendIOCtrl(0, 808, SMsgAVIoctrlGetSupportStreamReq.parseContent());
            // Unlike the other two requests, this type comes from an AVIOCTRLDEFs constant rather
            // than a literal.
            this.activity.mCamera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_DEVINFO_REQ, SMsgAVIoctrlDeviceInfoReq.parseContent());
            this.activity.mCamera.sendIOCtrl(0, 810, SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
            this.activity.mCamera.startShow(this.activity.mSelectedChannel);
            Log.e("admindemo", "startReconnectadd_timeout");
        } catch (Exception e) {
            // Any failure is logged under the timeout tag, and the remaining steps are skipped.
            Log.e("admindemo", "CONNECTION_STATE_TIMEOUT_Carch");
        }
    }
}
