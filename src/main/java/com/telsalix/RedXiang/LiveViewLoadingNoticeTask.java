/*
 * Runnable that shows a TipUtil tip over the activity, using a string looked up by resource id,
 * for posting to a handler.
 */
package com.telsalix.RedXiang;

import support.ui.tip.TipUtil;

class LiveViewLoadingNoticeTask implements Runnable {
    final jakeadd_liveviewActivity activity;

    LiveViewLoadingNoticeTask(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TipUtil.show(this.activity, this.activity.getString(2131099892), false);
    }
}
