/*
 * Once the MediaPlayer is prepared, this starts playback and hides the activity's loading spinner.
 */
package com.telsalix.RedXiang;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

final class VideoPrepareListener implements MediaPlayer.OnPreparedListener {
	private int position;
	
	final VideoViewerActivity activity;
	
	public VideoPrepareListener(VideoViewerActivity activity,
			int position){
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		
		// The Runnable is posted to the current thread's looper, so the spinner goes only after
		// start has run.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				activity.pb_loading.setVisibility(View.GONE);
			}
		});
		activity.mediaPlayer.start(); 
		
	}
}
