/*
 * Caches a thumbnail cell's image and file-name views for reuse by recycled cells.
 */
package com.telsalix.RedXiang;

import android.widget.ImageView;
import android.widget.TextView;

class RecordViewHolder {
	final ImageAdapter adapter;
	ImageView iv_bmp; 
	TextView tv_fileName;
	
	RecordViewHolder(ImageAdapter adapter) {
		this.adapter = adapter;
	}
}
