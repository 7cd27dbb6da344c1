/*
 * Click listener whose onClick does nothing, so tapping the view it is attached to triggers no
 * action.
 */
package com.telsalix.RedXiang;

import android.view.View;
import android.view.View.OnClickListener;

class LiveViewSpeakClickListener implements OnClickListener {
    final jakeadd_liveviewActivity activity;

    LiveViewSpeakClickListener(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
