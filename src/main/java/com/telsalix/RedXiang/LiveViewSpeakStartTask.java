/*
 * Runs the activity's speaking start only when mIsSpeaking is true and mBSpeakFlag_add is false:
 * it calls playBeepSoundAndVibrate(1), sets mBSpeakFlag, then calls add_speaking.
 */
package com.telsalix.RedXiang;

class LiveViewSpeakStartTask implements Runnable {
    final jakeadd_liveviewActivity activity;

    LiveViewSpeakStartTask(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.mBSpeakFlag_add && this.activity.mIsSpeaking) {
            this.activity.playBeepSoundAndVibrate(1);
            this.activity.mBSpeakFlag = true;
            this.activity.add_speaking();
        }
    }
}
