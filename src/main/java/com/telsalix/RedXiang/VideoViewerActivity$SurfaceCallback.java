package com.telsalix.RedXiang;

import android.view.SurfaceHolder;

final class VideoViewerActivity$SurfaceCallback implements SurfaceHolder.Callback {
	final VideoViewerActivity activity;

	VideoViewerActivity$SurfaceCallback(VideoViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		activity.play(0);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if(activity.mediaPlayer.isPlaying())
			activity.mediaPlayer.stop();
	}

	
	
}
