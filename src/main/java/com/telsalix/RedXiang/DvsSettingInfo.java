package com.telsalix.RedXiang;

/**
 * Per-camera setting kept in the database; Dvssetting 1 means the safety dialog was shown.
 */
public class DvsSettingInfo {
	public String UID;
	public int Dvssetting;

	public DvsSettingInfo(String UID, int Dvssetting) {
		this.UID = UID;
		this.Dvssetting = Dvssetting;
	}
}
