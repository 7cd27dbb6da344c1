package com.telsalix.RedXiang;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.Toast;

/**
 * Push-to-talk. Masking with 255 strips the pointer index: 0 is down, 1 is up and 6 is a secondary
 * pointer up.
 */
class jakeadd_liveviewActivity$PicOnTochClick implements OnTouchListener {
    final jakeadd_liveviewActivity activity;

    jakeadd_liveviewActivity$PicOnTochClick(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & 255) {
            case 0:
                // On press, clearing mBSpeakFlag_add lets the delayed start from message 214 go
                // ahead while the finger stays down.
                this.activity.add_speak();
                this.activity.mBSpeakFlag_add = false;
                Message message = this.activity.handler.obtainMessage();
                message.what = 214;
                this.activity.handler_two.sendMessage(message);
                break;
            case 1:
            case 6:
                // If talking already began, the release ends it. Otherwise mBSpeakFlag_add cancels
                // the pending start and a notice is shown.
                if (this.activity.mBSpeakFlag) {
                    this.activity.jakeadd_speak();
                    this.activity.mBSpeakFlag = false;
                    break;
                }
                this.activity.mBSpeakFlag_add = true;
                this.activity.add_speak();
                Toast.makeText(this.activity.getApplicationContext(), this.activity.getText(2131099952).toString(), 1).show();
                break;
        }
        // Returns false so the view keeps its own touch handling.
        return false;
    }
}
