/*
 * Switches a live view's two-way audio between listening and speaking when a radio selection
 * changes, acting on the activity's camera and selected channel. The checked id is compared
 * against the radio buttons found inside the view given at construction. The opposite audio
 * direction is stopped before the chosen one starts, and the activity's listening and speaking
 * flags are set to match.
 */
package com.telsalix.RedXiang;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class LiveViewAudioModeListener implements OnCheckedChangeListener {
    private final View audioView;
    final jakeadd_liveviewActivity activity;

    LiveViewAudioModeListener(jakeadd_liveviewActivity activity, View view) {
        this.activity = activity;
        this.audioView = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == this.audioView.findViewById(R.id.radio_listen).getId()) {
            // Nothing changes, flags included, while the selected channel is not connected; the
            // speak branch below applies the same check.
            if (this.activity.mCamera.isChannelConnected(this.activity.mSelectedChannel)) {
                this.activity.mCamera.stopSpeaking(this.activity.mSelectedChannel);
                this.activity.mCamera.startListening(this.activity.mSelectedChannel);
                this.activity.mIsListening = true;
                this.activity.mIsSpeaking = false;
                return;
            }
            return;
        } else if (checkedId == this.audioView.findViewById(R.id.radio_speak).getId() && this.activity.mCamera.isChannelConnected(this.activity.mSelectedChannel)) {
            this.activity.mCamera.stopListening(this.activity.mSelectedChannel);
            this.activity.mCamera.startSpeaking(this.activity.mSelectedChannel);
            this.activity.mIsListening = false;
            this.activity.mIsSpeaking = true;
            return;
        } else {
            return;
        }
    }
}
