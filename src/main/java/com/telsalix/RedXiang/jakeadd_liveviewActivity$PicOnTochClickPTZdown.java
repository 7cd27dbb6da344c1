package com.telsalix.RedXiang;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class jakeadd_liveviewActivity$PicOnTochClickPTZdown implements OnTouchListener {
    final jakeadd_liveviewActivity activity;

    jakeadd_liveviewActivity$PicOnTochClickPTZdown(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on down is what lets the later up event reach this listener; a pointer up
        // also stops the motion.
        switch (event.getAction() & 255) {
            case 0:
                this.activity.playBeepSoundAndVibrate(2);
                // Beep type 2 plays before the camera starts moving down, and the motion runs
                // until release.
                this.activity.mCamera.GFPTZDown();
                return true;
            case 1:
            case 6:
                this.activity.mCamera.GFPTZStop();
                return false;
            default:
                return false;
        }
    }
}
