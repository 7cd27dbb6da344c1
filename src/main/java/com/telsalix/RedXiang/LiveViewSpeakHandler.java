/*
 * Handler that, on message 214, posts the activity's speak_Camera runnable to the activity's
 * handler with a 1100 ms delay; other messages only reach the base Handler.
 */
package com.telsalix.RedXiang;

import android.os.Handler;
import android.os.Message;

class LiveViewSpeakHandler extends Handler {
    final jakeadd_liveviewActivity activity;

    LiveViewSpeakHandler(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 214:
                this.activity.handler.postDelayed(this.activity.speak_Camera, 1100);
                break;
        }
        super.handleMessage(msg);
    }
}
