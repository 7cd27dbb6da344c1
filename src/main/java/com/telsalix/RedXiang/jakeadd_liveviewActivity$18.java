package com.telsalix.RedXiang;

import android.view.View;
import android.view.View.OnClickListener;

class jakeadd_liveviewActivity$18 implements OnClickListener {
    final jakeadd_liveviewActivity activity;

    jakeadd_liveviewActivity$18(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Forwards the tap to jakeadd_listen; the listener holds no state.
        this.activity.jakeadd_listen();
    }
}
