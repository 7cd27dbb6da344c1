/*
 * Runnable that passes the activity and a string looked up by resource id to
 * TipUtil.closeAndToast, for posting to a handler.
 */
package com.telsalix.RedXiang;

import support.ui.tip.TipUtil;

class LiveViewReconnectingNoticeTask implements Runnable {
    final jakeadd_liveviewActivity activity;

    LiveViewReconnectingNoticeTask(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TipUtil.closeAndToast(this.activity, this.activity.getString(2131099977));
    }
}
