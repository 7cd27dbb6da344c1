package com.telsalix.RedXiang;

import com.tutk.IOTC.Camera;

/**
 * Takes each raw video frame a MyCamera decodes while it is set as mTakeVideoFrameListener.
 */
public interface VideoFrameListener {

	/**
	 * imgBuf is planar YUV 4:2:0 of width x height; imgFmt names that format.
	 */
	int OnVideoFrameCallBack(Camera camera, int avChannel, byte[] imgBuf, int width, int height, int imgFmt);
}
