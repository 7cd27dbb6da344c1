package com.telsalix.setCameraWifi;

/**
 * Security of a network WifiAdmin joins; the camera's own access point is open.
 */
public enum WifiCipherType {
	WIFICIPHER_NOPASS
}
