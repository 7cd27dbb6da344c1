/*
 * Holds one LAN search hit: its UID and IP strings and the owning activity; the port is dropped.
 */
package com.telsalix.RedXiang;

class SearchResult {
    final SearchDeviceActivity activity;
    public String UID;
	public String IP;
    
    public SearchResult(SearchDeviceActivity activity, String uid, String ip, int port){
    	this.activity = activity;
    	UID = uid;
    	IP = ip;
    }
}
