// Stand-in for the TUTK IOTC camera SDK (com.tutk.IOTC): one camera found by Camera.SearchLANInfo().
package com.tutk.IOTC;

public class st_LanSearchInfo {

	public byte[] UID;
	public byte[] IP;
	public int port;

	public st_LanSearchInfo(byte[] uid, byte[] ip, int port) {
		this.UID = uid;
		this.IP = ip;
		this.port = port;
	}
}
