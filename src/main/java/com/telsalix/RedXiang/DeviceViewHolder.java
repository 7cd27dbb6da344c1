/*
 * Holds a device row's child views so the adapter can rebind a recycled row without looking them
 * up again; the constructor stores nothing.
 */
package com.telsalix.RedXiang;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class DeviceViewHolder {
	  public ImageView img;
	  public TextView title;
	  public TextView info;
	  public TextView status;
	  public ImageView play;
	  public FrameLayout eventLayout;

	  public DeviceViewHolder(DeviceListAdapter adapter) {
	  }

	}
