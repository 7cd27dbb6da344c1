/*
 * Timer task that calls startReconnect on each run until the activity's mNRconnectNumb equals
 * exactly 4, then cancels and clears the activity's connect timer.
 */
package com.telsalix.RedXiang;

import java.util.TimerTask;

class LiveViewReconnectTimerTask extends TimerTask {
    final jakeadd_liveviewActivity activity;

    LiveViewReconnectTimerTask(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.mNRconnectNumb == 4) {
            this.activity.timer_connect_req.cancel();
            this.activity.timer_connect_req = null;
            return;
        }
        this.activity.startReconnect();
    }
}
