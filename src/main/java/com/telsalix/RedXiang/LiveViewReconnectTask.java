/*
 * Rebuilds the camera session from scratch and resets the live view's audio, record and icon
 * state, for posting as the activity's reconnect runnable. It disconnects, then reconnects by
 * device UID. It starts channel 0 with the device's view credentials, resumes showing the selected
 * channel and sends three IO control requests built from AVIOCTRLDEFs structures. The three mode
 * flags are then cleared, so each icon takes the image chosen for a false flag.
 */
package com.telsalix.RedXiang;

import android.util.Log;

import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoReq;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlGetAudioOutFormatReq;
import com.tutk.IOTC.AVIOCTRLDEFs.SMsgAVIoctrlGetSupportStreamReq;

import support.ui.tip.TipUtil;

class LiveViewReconnectTask implements Runnable {
    final jakeadd_liveviewActivity activity;

    LiveViewReconnectTask(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any exception stops the remaining steps, so the flags, icons and dialog may keep their
        // old state; the exception is logged.
        try {
            // With no camera, the task does nothing.
            if (this.activity.mCamera != null) {
                this.activity.mIsLiving = false;
                this.activity.mCamera.disconnect();
                this.activity.mCamera.connect(this.activity.mDevUID);
                // start is given channel 0, while startShow is given the selected channel.
                this.activity.mCamera.start(0, this.activity.mDevice.View_Account, this.activity.mDevice.View_Password);
                this.activity.mCamera.startShow(this.activity.mSelectedChannel);
                this.activity.mCamera.sendIOCtrl(0, 808, SMsgAVIoctrlGetSupportStreamReq.parseContent());
                this.activity.mCamera.sendIOCtrl(0, 816, SMsgAVIoctrlDeviceInfoReq.parseContent());
                this.activity.mCamera.sendIOCtrl(0, 810, SMsgAVIoctrlGetAudioOutFormatReq.parseContent());
                this.activity.mIsRecording = false;
                this.activity.mIsListening = false;
                this.activity.mIsSpeaking = false;
                this.activity.mRecordImage.setImageResource(this.activity.mIsRecording ? 2130837739 : 2130837740);
                this.activity.mListenImage.setImageResource(this.activity.mIsListening ? 2130837732 : 2130837733);
                this.activity.mSpeakImage.setImageResource(this.activity.mIsSpeaking ? 2130837742 : 2130837743);
                // The dialog is dismissed before its message is reset, and the same string is also
                // shown in a TipUtil tip.
                this.activity.processDialog.dismiss();
                this.activity.processDialog.setMessage(this.activity.getText(2131099892));
                TipUtil.show(this.activity, this.activity.getString(2131099892), false);
                this.activity.mIsLiving = false;
                Log.e("admindemo", "reConnect_Camera");
            }
        } catch (Exception e) {
            Log.e("admindemo", "reConnect_Camera", e);
        }
    }
}
