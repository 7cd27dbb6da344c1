/*
 * Rewinds a MediaPlayer to position 0 whenever it finishes playing, so a later start replays the
 * sound from the beginning.
 */
package com.telsalix.RedXiang;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class LiveViewRecordBeepCompletionListener implements OnCompletionListener {
    final jakeadd_liveviewActivity activity;

    LiveViewRecordBeepCompletionListener(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
