/*
 * Shows the photos and videos stored in one folder as two thumbnail grids, with two buttons
 * choosing which grid is visible. onCreate reads the folder and a device id from the launching
 * intent, attaches an ImageAdapter to each grid and starts a background scan that decodes
 * thumbnails into mPhotoSet or mVideoSet. The scan posts refresh messages to a main-thread
 * handler, and both sides hold lockObject while they add to or re-read the lists. The adapters,
 * the handler and the click listener all read mCurrentSelected to pick the list.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalRecordActivity extends Activity {
	
	private static final int MSG_BindData = 1;
	private static final int MSG_Refresh = 2;

	private GridView imageGrid;
	private GridView videoGrid;
	ProgressBar lly_progress;
	
	private Button btnPhoto;
	private Button btnVideo;
	List<SnapshotInfo> mPhotoSet = new ArrayList<SnapshotInfo>();
	List<SnapshotInfo> mVideoSet = new ArrayList<SnapshotInfo>();
	
	private String mDevUID;
	
	String mPath;
	ImageAdapter imageAdapter;
	ImageAdapter videoAdapter;
	private final int SelectType_Photo = 1;
	private final int SelectType_Video = 2;
	int mCurrentSelected = SelectType_Photo;
	
	/**
	 * The handler refreshes only the grid that was selected at the time, so the newly shown grid
	 * may hold a stale count; notifying its adapter here corrects that.
	 */
	final void SetSearchTypeView() {
		final int colorBlue = this.getResources().getColor(R.color.blue);
		final int colorGray = this.getResources().getColor(R.color.btn_gray);
		
		switch(mCurrentSelected) {
		case SelectType_Photo:
			btnPhoto.setBackgroundResource(R.drawable.bg_button_blue_left);
			btnPhoto.setTextColor(colorBlue);
			btnVideo.setBackgroundResource(R.drawable.bg_button_gray_right);
			btnVideo.setTextColor(colorGray);
			
			imageGrid.setVisibility(View.VISIBLE);
			videoGrid.setVisibility(View.GONE);				
			imageAdapter.notifyDataSetChanged();
			break;
		case SelectType_Video:
			btnVideo.setBackgroundResource(R.drawable.bg_button_blue_right);
			btnVideo.setTextColor(colorBlue);
			btnPhoto.setBackgroundResource(R.drawable.bg_button_gray_left);
			btnPhoto.setTextColor(colorGray);
			
			imageGrid.setVisibility(View.GONE);
			videoGrid.setVisibility(View.VISIBLE);				
			videoAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	
	/**
	 * Runs on the scanning thread. It creates the folder if absent, then sorts each entry by
	 * extension into the video or photo list and builds a thumbnail for each.
	 */
	final void listFile() {
		File f = new File(mPath);
		if(!f.exists()) {
			f.mkdirs();
		}
		
		String[] fileNames = f.list();
		if (fileNames == null) {
			// the folder could not be read: nothing to list
			fileNames = new String[0];
		}
		int i = 0;
	    for (String fileName : fileNames) {
	    	System.out.println("file:"+mPath+"/"+fileName);
	    	synchronized (lockObject) {				
		    	// The extension starts at the last dot, so "clip.2.mp4" gives ".mp4". With no dot,
		    	// lastIndexOf returns -1, Math.max turns it into 0, and the whole name is
		    	// compared. The match is case-sensitive, so ".MP4" files and names without a dot
		    	// fall into the photo branch.
		    	String lastFileName = fileName.substring(Math.max(fileName.lastIndexOf("."), 0), fileName.length());
		    	   	
		    	if(lastFileName.equals(".avi") || lastFileName.equals(".mp4")) {
		    		System.out.println("mp4 file:"+mPath+"/"+fileName);
		    		SnapshotInfo snapshotInfo = new SnapshotInfo();
		    		snapshotInfo.fileName = fileName;
		    		snapshotInfo.filePath = mPath+"/"+fileName;
		    		
		    		File file = new File(snapshotInfo.filePath);
		    		
		    		FileInputStream fis = null;
					try {
						fis = new FileInputStream(file);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}            
		    		int available = 0;
					try {
						// available() on the freshly opened stream serves as the file size for the
						// check below, and the stream is closed right after.
						available = fis.available();
						Log.e("admindev", "Time: "+available);
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
		    		// only videos larger than about 100 KB are listed
		    		if(available > 100000){
		    			// If a jpg named after mDevUID exists under HongXiang/<uid>/, it is the
		    			// thumbnail for every listed video. Otherwise a micro thumbnail is built
		    			// from each file.
		    			String thumbPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/HongXiang/"+mDevUID+"/"+mDevUID+".jpg";
		    			BitmapFactory.Options opts = new BitmapFactory.Options();
			            // BitmapFactory treats an inSampleSize below 1 as 1, so the shared jpg is
			            // decoded at full size before being shrunk.
			            opts.inSampleSize = 0;
			            File thumbFile = new File(thumbPath);
			            Bitmap bitthumb;
			            if(thumbFile.exists()){
			            	bitthumb = BitmapFactory.decodeFile(thumbPath,opts);
			            }else{
			    			bitthumb = ThumbnailUtils.createVideoThumbnail(snapshotInfo.filePath, MediaStore.Video.Thumbnails.MICRO_KIND);    
			            }
		    			
		    			// extractThumbnail scales and center-crops to 60 by 40 pixels, so every
		    			// video cell gets the same small bitmap.
		    			snapshotInfo.snapshot = ThumbnailUtils.extractThumbnail(bitthumb, 60, 40);
		    			mVideoSet.add(snapshotInfo);
		    		}
		    	} else {
			    	System.out.println("jpg file:"+mPath+"/"+fileName);
			    	SnapshotInfo snapshotInfo = new SnapshotInfo();
			    	snapshotInfo.fileName = fileName;
			    	snapshotInfo.filePath = mPath+"/"+fileName;
			    	BitmapFactory.Options options = new BitmapFactory.Options();
			    	// A sample size of 4 decodes a quarter of the width and height, which keeps
			    	// one sixteenth of the pixels per entry.
			    	options.inSampleSize = 4;
			        Bitmap bmp = BitmapFactory.decodeFile(snapshotInfo.filePath, options);
			    	snapshotInfo.snapshot = bmp;
			        mPhotoSet.add(snapshotInfo);
			    }
	    	}
	        // refresh the grid every few files
	        if(i%3 == 0) {
	        	try {
	        		handler.sendEmptyMessage(MSG_Refresh);
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	        }
	        ++i;
	    }
	    // A final refresh covers entries added after the last multiple of three.
	    handler.sendEmptyMessage(MSG_Refresh);
	}
	
	/**
	 * Scans off the main thread, then asks the handler to hide the progress bar once the scan is
	 * done.
	 */
	class ListFileThread extends Thread {
		@Override
		public void run() {
			listFile();
			handler.sendEmptyMessage(MSG_BindData);
		}
	}

	/**
	 * Guards mPhotoSet and mVideoSet between the scanning thread, which adds entries, and the
	 * handler, which makes the adapters re-read them.
	 */
	Object lockObject = new Object();
	
	/**
	 * The handler is created while the activity is built on the main thread, so its messages run
	 * there and may touch views. Messages sent during onCreate are handled only after onCreate
	 * returns, when all views and adapters exist.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_BindData:
				lly_progress.setVisibility(View.GONE);
				break;
			case MSG_Refresh:
				synchronized (lockObject) {
					// Only the visible grid is notified; the other one is refreshed when
					// SetSearchTypeView switches to it.
					if(mCurrentSelected == SelectType_Photo){
						imageAdapter.notifyDataSetChanged();
					}else{
						videoAdapter.notifyDataSetChanged();
					}
					break;
				}
			default:
				break;
			}
		}
		
	};
	
	AdapterView.OnItemClickListener gridOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position indexes the currently selected list, matching what getCount reported for
			// the visible grid.
			if(mCurrentSelected == SelectType_Photo){
				Intent intent = new Intent(getApplicationContext(), PhotoViewerActivity.class);
				intent.putExtra("filename", mPhotoSet.get(position).filePath);
				intent.putExtra("index", position);
				intent.putExtra("path", mPath);
				
				startActivity(intent);
			}else{
				String videoPath = mVideoSet.get(position).filePath;
				Intent intent = new Intent(getApplicationContext(), VideoViewerActivity.class);
				intent.putExtra("filename", videoPath);
		        startActivity(intent); 	
			}
		}
	};
	
	/**
	 * Returns RESULT_OK with an empty intent to the caller and closes the screen.
	 */
	private void quit() {
		System.gc();
		
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.local_record_main);
		
		// The launching intent must carry extras holding "dev_uid" and "path": mPath names the
		// folder to scan, and dev_uid locates the shared video thumbnail.
		Bundle bundle = getIntent().getExtras();
		mDevUID = bundle.getString("dev_uid");		
		mPath = bundle.getString("path");
		System.out.println("path:"+mPath);

		imageGrid = (GridView)findViewById(R.id.gvImage);  
		videoGrid = (GridView)findViewById(R.id.gvVideo); 
		lly_progress = (ProgressBar) findViewById(R.id.pgb_progress);
	
		imageAdapter = new ImageAdapter(this, getApplicationContext());
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(gridOnItemClickListener);
		videoAdapter = new ImageAdapter(this, getApplicationContext());
		videoGrid.setAdapter(videoAdapter);	
		videoGrid.setOnItemClickListener(gridOnItemClickListener);
		
		// Without a usable SD card no scan runs, both lists stay empty, and only a toast is shown.
		if(Util.isSDCardValid()) {
			ListFileThread t = new ListFileThread();
			t.start();
		} else {
			Toast.makeText(LocalRecordActivity.this, getText(R.string.tips_insert_sdcard), Toast.LENGTH_SHORT).show();
		}
		
		btnPhoto = (Button)findViewById(R.id.btnPhoto);
		btnVideo = (Button)findViewById(R.id.btnVideo);
		btnPhoto.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurrentSelected = SelectType_Photo;
				SetSearchTypeView();
			}
		});
		btnVideo.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurrentSelected = SelectType_Video;
				SetSearchTypeView();
			}
		});
		SetSearchTypeView();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				quit();
				break;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	
}
