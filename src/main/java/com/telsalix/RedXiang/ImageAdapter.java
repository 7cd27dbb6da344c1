/*
 * Supplies grid cells for the local-record screen from the owning activity's photo or video list,
 * chosen by its mCurrentSelected value. getCount and getView both follow that value, so one class
 * serves both the image grid and the video grid, and calling notifyDataSetChanged after a
 * selection change makes a grid re-read the other list. Each cell is inflated once and its views
 * are cached in a RecordViewHolder tag so recycled cells can reuse them.
 */
package com.telsalix.RedXiang;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class ImageAdapter extends BaseAdapter 
{
    private Context mContext;
    private LayoutInflater mInflater;
    private Bitmap bitmap = null;
    private RecordViewHolder holder;
	final LocalRecordActivity activity;

    public ImageAdapter(LocalRecordActivity activity,Context context)
    {       
      this.activity = activity;
      mContext = context;
      mInflater = LayoutInflater.from(mContext);
    }
  
    public int getCount() {
    	
    	// A value of 1 selects the photo list; any other value selects the video list.
    	return activity.mCurrentSelected==1?activity.mPhotoSet.size():activity.mVideoSet.size();    	
    }
  
    /**
     * Items are identified only by position; callers index the activity's lists themselves.
     */
    public Object getItem(int position) {
    	return position;
    }
  
    public long getItemId(int position) {
    	return position;
    }
  
    public View getView(int position, View convertView, ViewGroup parent) {
    	if(convertView==null){
    		convertView = mInflater.inflate(R.layout.screens_thumbnail_info,null);
    		
    		// holder is a single field shared across calls and only refers to the cell currently
    		// being bound.
    		holder = new RecordViewHolder(this);
    		holder.iv_bmp = (ImageView)convertView.findViewById(R.id.iv_bmp);
    		holder.tv_fileName = (TextView) convertView.findViewById(R.id.tv_fileName);
    		
    		convertView.setTag(holder);   
    	}else{
    		holder = (RecordViewHolder)convertView.getTag();
    	}	
    	
    	// a recycled cell starts empty, so an item with no snapshot shows no earlier image
    	holder.iv_bmp.setImageBitmap(null);
    	try{
    		if(activity.mCurrentSelected==1){
    			  bitmap = activity.mPhotoSet.get(position).snapshot;
    			  // With a null snapshot, the cell stays empty.
    			  if(bitmap!=null){
    				  holder.iv_bmp.setImageBitmap(activity.mPhotoSet.get(position).snapshot);
    			  }
    			  holder.tv_fileName.setText(activity.mPhotoSet.get(position).fileName);
    		}else{    				
  		        bitmap = activity.mVideoSet.get(position).snapshot;
  	            if(bitmap!=null){
  		        	holder.iv_bmp.setImageBitmap(bitmap);
  		        }
  	            holder.tv_fileName.setText(activity.mVideoSet.get(position).fileName);
    		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
          	
    	return convertView;
    }
}
