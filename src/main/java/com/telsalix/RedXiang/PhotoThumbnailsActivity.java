/*
 * Shows every file in a folder as a grid of thumbnails and opens a pager viewer on the tapped one.
 * onCreate reads the folder from the launching intent and lists it once into mPhotoSet in reverse
 * listing order. The grid adapter and the click listener both index that list directly by grid
 * position. An empty or unreadable folder gets a status layout instead of the grid. Back sets an
 * OK result with an empty intent and finishes.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoThumbnailsActivity extends Activity
{
	private String mDevUID;
	private String mPath;
	List<String> mPhotoSet = new ArrayList<String>();
	
	private GridView  imageGrid;
	
	private void quit() 
	{
		setResult(RESULT_OK, new Intent());
		this.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Bundle bundle = this.getIntent().getExtras();
		mDevUID = bundle.getString("dev_uid");
		mPath = bundle.getString("path");
		
		System.out.println("path:"+mPath);
		
		File folder = new File(mPath);
		if(!folder.exists())
			folder.mkdirs();

		// list() returns null when the path is not a readable directory, so it is swapped for an
		// empty array to keep the loop and the size check working.
		String[] files = folder.list();
		if(files == null)
			files = new String[0];
		for(String file: files)
		{
			System.out.println("file:"+mPath+"/"+file);
			// Inserting at the front reverses the listing: a listing of a, b, c gives c, b, a.
			mPhotoSet.add(0, mPath+"/"+file);
		}
		
		if(mPhotoSet.size() == 0)
		{
			// On this branch no grid, adapter or listener is set up, so imageGrid stays null.
			setContentView(R.layout.fragment_status);
		}
		else
		{
			setContentView(R.layout.fragment_photoalbum);
			imageGrid = (GridView)findViewById(R.id.albumgrid);
			imageGrid.setAdapter(new ImageAdapter(this.getApplicationContext()));
			imageGrid.setOnItemClickListener(gridOnItemClickListener);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode) 
		{			
		case KeyEvent.KEYCODE_BACK:
			// quit() finishes the activity, and super.onKeyDown still runs afterwards.
			quit();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private AdapterView.OnItemClickListener gridOnItemClickListener = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Grid positions match mPhotoSet indexes one to one because getCount returns the list
			// size.
			String file = mPhotoSet.get(position);	
			
			System.gc();
			
			Intent nextScreen = new Intent(getApplicationContext(), PhotoViewerActivity.class);
			nextScreen.putExtra("filename", file);
			nextScreen.putExtra("path", mPath);
			// the viewer pages through the .jpg files in listing order, which mPhotoSet holds reversed
			int index = 0;
			// For mPhotoSet c.jpg, b.txt, a.jpg and a tap on position 0, n runs from 2 down to 1
			// and counts only a.jpg, giving index 1. That is c.jpg's place in the viewer's list
			// a.jpg, c.jpg.
			for(int n = mPhotoSet.size() - 1; n > position; n--)
				if(mPhotoSet.get(n).endsWith(".jpg"))
					index++;
			nextScreen.putExtra("index", index);
			PhotoThumbnailsActivity.this.startActivity(nextScreen);
		}
	};

	class ImageAdapter extends BaseAdapter 
	{
		private Context mContext;
		
		public ImageAdapter(Context c)
		{
			mContext = c;
		}

		public int getCount()
		{
			return mPhotoSet.size();
		}

		/**
		 * Returns the position rather than the path, so callers must look the path up in
		 * mPhotoSet.
		 */
		public Object getItem(int position)
		{
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{	
			System.gc();

			ImageView i = new ImageView(mContext.getApplicationContext());
			BitmapFactory.Options dbfo = new BitmapFactory.Options();
			
			// A recycled view gets this position's file decoded into it. A new view decodes the file
			// at full size and crops it into a 120x90 cell.
			if (convertView == null) 
			{	
				try
				{					
					// An exception while decoding leaves the new view without an image, and the
					// view is still returned.
					Bitmap bitmap = BitmapFactory.decodeFile(mPhotoSet.get(position), dbfo);
					i.setImageBitmap(bitmap);
					i.setScaleType(ImageView.ScaleType.CENTER_CROP);
					i.setLayoutParams(new AbsListView.LayoutParams(120, 90));
				}
				catch (Exception e)
				{	
				}	
			} 
			else
			{	
				// A recycled view keeps the scale type and the 120x90 size set when it was first
				// created.
				i = (ImageView) convertView;
				i.setImageBitmap(BitmapFactory.decodeFile(mPhotoSet.get(position), dbfo));
			}
			return i;
		}
	}
}
