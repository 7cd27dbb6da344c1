/*
 * Stores the activity's current background bitmap as JPEG bytes in the device database, but only
 * while mBflagInsertBmp is false. It encodes mBackBmp into mBackBmpByte. Then, through
 * DatabaseManager, it records the selected channel and the snapshot for the device UID; any
 * exception is logged and swallowed.
 */
package com.telsalix.RedXiang;

import android.util.Log;

class LiveViewSnapshotSaveTask implements Runnable {
    final jakeadd_liveviewActivity activity;

    LiveViewSnapshotSaveTask(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (this.activity.mBackBmp != null) {
                this.activity.mBackBmpByte = DatabaseManager.getByteArrayFromBitmapJPG(this.activity.mBackBmp);
                // The flag is set only after the snapshot update, so a null byte array leaves it
                // false and a later run tries again.
                if (!this.activity.mBflagInsertBmp) {
                    DatabaseManager databaseManager = new DatabaseManager(this.activity);
                    databaseManager.updateDeviceChannelByUID(this.activity.mDevUID, this.activity.mSelectedChannel);
                    if (this.activity.mBackBmpByte != null) {
                        databaseManager.updateDeviceSnapshotByUID(this.activity.mDevUID, this.activity.mBackBmpByte);
                        this.activity.mBflagInsertBmp = true;
                        Log.e("admindemo", "Save Image!");
                    }
                }
            }
        } catch (Exception e) {
            Log.e("snaphost", "carch");
        }
    }
}
