/*
 * Timer task that on each run posts the activity's runnable_timeout to handler_jakeadd_timeout
 * after 100 ms, moving the work off the timer thread.
 */
package com.telsalix.RedXiang;

import java.util.TimerTask;

class LiveViewTimeoutTimerTask extends TimerTask {
    final jakeadd_liveviewActivity activity;

    LiveViewTimeoutTimerTask(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler_jakeadd_timeout.postDelayed(this.activity.runnable_timeout, 100);
    }
}
