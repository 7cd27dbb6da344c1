/*
 * Plays the video file named by the "filename" extra on a SurfaceView through a MediaPlayer.
 * onCreate shows the name, creates the player and registers VideoSurfaceCallback on the surface
 * holder. play resets the player, points it at the file and the surface, prepares it and registers
 * VideoPrepareListener with the given int. Back returns RESULT_OK and finishes, and onDestroy
 * releases the player.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class VideoViewerActivity extends Activity {
	MediaPlayer mediaPlayer;
	private TextView file_name;
	private String filePath;
	private SurfaceView surfaceView;
	private ImageView videoView;
	ProgressBar  pb_loading;
	
	final void play(int i)
	{
		
		try {
			// reset lets play be called again on the same player. Any exception in these steps
			// hides the loading bar and shows a failure toast instead of propagating.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(filePath);
			mediaPlayer.setDisplay(surfaceView.getHolder());
			// prepare is synchronous, so this call blocks until the file is ready or throws.
			mediaPlayer.prepare();
			mediaPlayer.setOnPreparedListener(new VideoPrepareListener(this, i));
		} catch (Exception e) {
			e.printStackTrace();
			pb_loading.setVisibility(View.GONE);
			Toast.makeText(this, getText(R.string.video_play_failure), Toast.LENGTH_SHORT).show();
		}
	}
	
    private void quit(){
    	Intent intent = new Intent();
    	VideoViewerActivity.this.setResult(RESULT_OK, intent);
    	VideoViewerActivity.this.finish();
    	
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_viewer);
		
		file_name = (TextView) findViewById(R.id.file_name);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		videoView = (ImageView) findViewById(R.id.videoView);
		pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
		

        Intent intent = getIntent();
		filePath = intent.getStringExtra("filename");
		// The substring starts at the last slash and keeps it, so "/sdcard/a.mp4" shows as
		// "/a.mp4".
		file_name.setText(filePath.substring(filePath.lastIndexOf("/")));
		mediaPlayer = new MediaPlayer();
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// The surface buffer is fixed at 640x352 pixels whatever the video's own size.
		surfaceView.getHolder().setFixedSize(640, 352);
		surfaceView.getHolder().setKeepScreenOn(true);
		surfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			quit();
			break;
		}
		// After quit, the key event is still passed on to the superclass.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		mediaPlayer.release();
		super.onDestroy();
	}

}
