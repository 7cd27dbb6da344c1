package com.telsalix.RedXiang;

import android.view.SurfaceHolder;

/**
 * Ties playback to the video surface: each time the surface is created the activity's play is
 * called with 0, and when it is destroyed the player is stopped if it is playing.
 */
final class VideoSurfaceCallback implements SurfaceHolder.Callback {
	final VideoViewerActivity activity;

	VideoSurfaceCallback(VideoViewerActivity activity) {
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
		// the surface can go after onDestroy has released the player
		if(!activity.isDestroyed() && activity.mediaPlayer.isPlaying())
			activity.mediaPlayer.stop();
	}

	
	
}
