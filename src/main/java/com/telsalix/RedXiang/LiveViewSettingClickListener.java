/*
 * Opens the advanced settings screen for the device that the live view is showing. The device's
 * fields go in an extras bundle, and the live view waits for a result.
 */
package com.telsalix.RedXiang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.telsalix.NewAddFun.jakeadd_AdvanSettingActivity;

class LiveViewSettingClickListener implements OnClickListener {
    /**
     * The listener reads mDevice when the tap happens, so it sends whatever the live view holds at
     * that moment, not what it held when the listener was built.
     */
    final jakeadd_liveviewActivity activity;

    LiveViewSettingClickListener(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the device identity and view credentials to jakeadd_AdvanSettingActivity. The bundle
     * keys are what that screen receives.
     */
    @Override
    public void onClick(View arg0) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        // DBID is stored as a long while the other identity fields are strings, so the receiver
        // has to read each key with the matching getter.
        bundle.putLong("db_id", this.activity.mDevice.DBID);
        bundle.putString("dev_uuid", this.activity.mDevice.UUID);
        bundle.putString("dev_uid", this.activity.mDevice.UID);
        bundle.putString("view_acc", this.activity.mDevice.View_Account);
        bundle.putString("view_pwd", this.activity.mDevice.View_Password);
        bundle.putString("dev_nickname", this.activity.mDevice.NickName);
        // This is the device's stored ChannelIndex, not the live view's mSelectedChannel.
        bundle.putInt("camera_channel", this.activity.mDevice.ChannelIndex);
        intent.putExtras(bundle);
        intent.setClass(this.activity, jakeadd_AdvanSettingActivity.class);
        // The result comes back to onActivityResult under request code 1000211.
        this.activity.startActivityForResult(intent, 1000211);
    }
}
