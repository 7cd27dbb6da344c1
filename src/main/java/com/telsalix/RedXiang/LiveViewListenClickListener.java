/*
 * Click listener that ignores the clicked view and forwards every tap to the activity's
 * jakeadd_listen method.
 */
package com.telsalix.RedXiang;

import android.view.View;
import android.view.View.OnClickListener;

class LiveViewListenClickListener implements OnClickListener {
    final jakeadd_liveviewActivity activity;

    LiveViewListenClickListener(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.jakeadd_listen();
    }
}
