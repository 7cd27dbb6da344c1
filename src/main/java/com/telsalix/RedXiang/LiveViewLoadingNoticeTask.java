package com.telsalix.RedXiang;

import s.a.a.g_2;

class LiveViewLoadingNoticeTask implements Runnable {
    final jakeadd_liveviewActivity activity;

    LiveViewLoadingNoticeTask(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows the same notice as reConnect_Camera, with flag false, but reconnects nothing.
        g_2.a(this.activity, this.activity.getString(2131099892), false);
    }
}
