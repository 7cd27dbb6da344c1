/*
 * Long-press listener that returns true, marking each long press as handled; it can only be
 * constructed from inside this class.
 */
package com.telsalix.RedXiang;

import android.view.View;
import android.view.View.OnLongClickListener;

class LiveViewPicOnLongClick implements OnLongClickListener {
    final jakeadd_liveviewActivity activity;

    private LiveViewPicOnLongClick(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
