package com.telsalix.RedXiang;

import android.graphics.Bitmap;

/**
 * One saved camera as the camera list shows it. The LAN and model fields hold "Test" until the
 * camera is seen on the LAN or has answered with its model.
 */
public class DeviceInfo {
	public long DBID;
	public String UUID;
	public String NickName;
	public String UID;
	public String View_Account;
	public String View_Password;
	public String Status;
	public int EventNotification;
	public int ChannelIndex;
	public Bitmap Snapshot;
	public boolean Online = false;
	public int Mode = 0;
	public boolean ShowTipsForFormatSDCard = true;

	public boolean mAddBflagLan = false;
	public boolean mAddBflagLanPFS = false;
	public boolean mAddBflagLan_jake = false;
	public String mAddDvsLanIPStr = "Test";
	public String mAddDvsModuleStr = "Test";
	public String mAddDvsVenderStr = "Test";

	public DeviceInfo(long DBID, String UUID, String NickName, String UID, String View_Account,
			String View_Password, String Status, int EventNotification, int ChannelIndex, Bitmap Snapshot) {
		this.DBID = DBID;
		this.UUID = UUID;
		this.NickName = NickName;
		this.UID = UID;
		this.View_Account = View_Account;
		this.View_Password = View_Password;
		this.Status = Status;
		this.EventNotification = EventNotification;
		this.ChannelIndex = ChannelIndex;
		this.Snapshot = Snapshot;
	}
}
