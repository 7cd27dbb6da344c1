package com.telsalix.RedXiang;

import com.tutk.IOTC.Camera;

/**
 * Takes each block of audio a MyCamera receives while it is set as mTakeAudioFrameListener.
 */
public interface AudioFrameListener {

	/**
	 * data holds length bytes of 16-bit PCM.
	 */
	void OnAudioFrameCallBack(Camera camera, int avChannel, byte[] data, int length);
}
