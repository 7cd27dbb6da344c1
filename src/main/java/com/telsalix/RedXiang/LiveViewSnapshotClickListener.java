/*
 * Click listener that ignores the clicked view and forwards every tap to the activity's
 * jakeadd_snapshot method.
 */
package com.telsalix.RedXiang;

import android.view.View;
import android.view.View.OnClickListener;

class LiveViewSnapshotClickListener implements OnClickListener {
    final jakeadd_liveviewActivity activity;

    LiveViewSnapshotClickListener(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.jakeadd_snapshot();
    }
}
