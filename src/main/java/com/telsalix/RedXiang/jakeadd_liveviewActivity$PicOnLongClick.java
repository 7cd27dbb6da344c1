package com.telsalix.RedXiang;

import android.view.View;
import android.view.View.OnLongClickListener;

class jakeadd_liveviewActivity$PicOnLongClick implements OnLongClickListener {
    final jakeadd_liveviewActivity activity;

    private jakeadd_liveviewActivity$PicOnLongClick(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
