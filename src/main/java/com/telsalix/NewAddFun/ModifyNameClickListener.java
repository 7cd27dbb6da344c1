/*
 * Opens the rename screen jakeadd_modifyname for the activity's device. It passes the database id,
 * UUID, UID, view account and password, nickname and channel as extras. The result returns to the
 * activity's onActivityResult under request code 1000212.
 */
package com.telsalix.NewAddFun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsalix.RedXiang.jakeadd_modifyname;

class ModifyNameClickListener implements View.OnClickListener {

	ModifyNameClickListener(jakeadd_AdvanSettingActivity addActivity) {
		this.activity = addActivity;
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		Intent intent = new Intent();
		data.putLong("db_id", this.activity.deviceInfo.DBID);
		data.putString("dev_uuid", this.activity.deviceInfo.UUID);
		data.putString("dev_uid", this.activity.deviceInfo.UID);
		data.putString("view_acc", this.activity.deviceInfo.View_Account);
		data.putString("view_pwd", this.activity.deviceInfo.View_Password);
		data.putString("dev_nickname", this.activity.deviceInfo.NickName);
		data.putInt("camera_channel", this.activity.deviceInfo.ChannelIndex);
		intent.putExtras(data);
		intent.setClass(this.activity, jakeadd_modifyname.class);
		this.activity.startActivityForResult(intent, 1000212);
	}

	final jakeadd_AdvanSettingActivity activity;
}
