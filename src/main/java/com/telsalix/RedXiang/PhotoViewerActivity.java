/*
 * Pages through the .jpg files of a folder in listing order, starting at the page given by the
 * launcher's index extra. onCreate reads the extras and fills mPhotoSet through loadFileList. Only
 * then does it size mImageViews, so the pager adapter can record the view it makes for each
 * position and remove that same view when the page is destroyed. Each page decodes its file again
 * whenever it is instantiated. Turning to landscape goes full screen and hides linearlayout2, and
 * portrait restores both.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoViewerActivity extends Activity{


	List<SnapshotInfo> mPhotoSet = new ArrayList<SnapshotInfo>();
	private String mFileName;
	private int index;
	private LinearLayout mLinerlayout;
	private String mPath;
	private ViewPager viewPager;
	ImageView[] mImageViews;
	BitmapFactory.Options bfo;
	
	@Override  
	public void onConfigurationChanged(Configuration newConfig) 
	{  
        super.onConfigurationChanged(newConfig);  
        Configuration cf = this.getResources().getConfiguration();
        
        if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) {  
        	
        	this.getWindow().setFlags(   WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    				WindowManager.LayoutParams.FLAG_FULLSCREEN);
        	// mLinerlayout is assigned only at the end of onCreate, so this handler relies on
        	// onCreate having completed.
        	mLinerlayout.setVisibility(View.GONE);
           
        } else if (cf.orientation == Configuration.ORIENTATION_PORTRAIT) { 
        	this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        	mLinerlayout.setVisibility(View.VISIBLE);
        } 
        
    } 

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		System.gc();
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.fragment_photobrowser);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		
		Bundle bundle = this.getIntent().getExtras();
		index = bundle.getInt("index");
		mPath = bundle.getString("path");
		
		bfo = new BitmapFactory.Options();           
        // BitmapFactory treats a sample size below 1 as 1, so every page is decoded at full size.
        bfo.inSampleSize = 0;
        
		loadFileList();
		
		// Sized after loadFileList so there is one slot for each pager position.
		mImageViews = new ImageView[mPhotoSet.size()];
		
		PagerAdapter pagerAdapter = new PagerAdapter()
		{
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) 
			{
				// Removes the view recorded for this position, which is the one instantiateItem
				// added.
				container.removeView(mImageViews[position]);
			}

			@Override
			public int getCount() 
			{
				return mPhotoSet.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) 
			{
				ImageView imageView = new ImageView(getApplicationContext());
				
				Bitmap bitmap = BitmapFactory.decodeFile(mPhotoSet.get(position).filePath, bfo);
				imageView.setImageBitmap(bitmap);
				
				mImageViews[position] = imageView;
				container.addView(imageView);

				return imageView;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) 
			{
				// instantiateItem returns the page view itself as its key object, so identity
				// comparison is enough.
				return view == object;
			}
		};

		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(index);
		
		mLinerlayout = (LinearLayout)this.findViewById(R.id.linearlayout2);
	}
	
	//加载一个目录下的档案
	private void loadFileList()
	{
		File folder = new File(mPath);
		// Creating a missing folder means a new path simply gives an empty pager.
		if(!folder.exists())
			folder.mkdirs();

		String[] files = folder.list();
		for(String file: files)
		{
			System.out.println("file:"+mPath+"/"+file);
			// The suffix test is case-sensitive and matches the thumbnail screen's count, so the
			// index it sends lines up with this list.
			if(file.endsWith(".jpg"))
			{
				System.out.println("jpg file:"+mPath+"/"+file);
				SnapshotInfo snapshotInfo = new SnapshotInfo();
				snapshotInfo.fileName = file;
				snapshotInfo.filePath = mPath+"/"+file;
				mPhotoSet.add(snapshotInfo);
			}
		}
	}
	
}
