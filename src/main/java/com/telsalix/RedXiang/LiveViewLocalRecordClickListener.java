/*
 * Click listener that ignores the clicked view and forwards every tap to the activity's
 * task_showlocalRecord method.
 */
package com.telsalix.RedXiang;

import android.view.View;
import android.view.View.OnClickListener;

class LiveViewLocalRecordClickListener implements OnClickListener {
    final jakeadd_liveviewActivity activity;

    LiveViewLocalRecordClickListener(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        this.activity.task_showlocalRecord();
    }
}
