package com.telsalix.RedXiang;

import s.a.a.g_2;

class LiveViewReconnectingNoticeTask implements Runnable {
    final jakeadd_liveviewActivity activity;

    LiveViewReconnectingNoticeTask(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Plain notice through showMessage, without the flag the reconnect notices pass.
        g_2.b(this.activity, this.activity.getString(2131099977));
    }
}
