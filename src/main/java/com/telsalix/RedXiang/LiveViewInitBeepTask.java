/*
 * Runnable that logs a line and then asks the activity to set up its beep sound through Initbeep,
 * for posting to a handler.
 */
package com.telsalix.RedXiang;

import android.util.Log;

class LiveViewInitBeepTask implements Runnable {
    final jakeadd_liveviewActivity activity;

    LiveViewInitBeepTask(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.e("admindemo", "Live InitBeep");
        this.activity.Initbeep();
    }
}
