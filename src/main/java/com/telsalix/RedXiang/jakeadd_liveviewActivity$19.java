package com.telsalix.RedXiang;

import android.view.View;
import android.view.View.OnClickListener;

class jakeadd_liveviewActivity$19 implements OnClickListener {
    final jakeadd_liveviewActivity activity;

    jakeadd_liveviewActivity$19(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Accepts the click and does nothing with it.
     */
    @Override
    public void onClick(View v) {
    }
}
