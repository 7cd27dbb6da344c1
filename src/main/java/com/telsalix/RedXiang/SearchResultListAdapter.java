package com.telsalix.RedXiang;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Reads activity.list directly. Rows change only after notifyDataSetChanged is called on this
 * adapter.
 */
class SearchResultListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ColorStateList mTextColors;
	final SearchDeviceActivity activity;

	public SearchResultListAdapter(SearchDeviceActivity searchdeviceactivity, Context context) {
		activity = searchdeviceactivity;
		// Cache the LayoutInflate to avoid asking for a new one each time.
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * The number of items in the list is the number of search results.
	 * 
	 * @see android.widget.ListAdapter#getCount()
	 */
	public int getCount() {
		return activity.list.size();
	}

	/**
	 * Returns the search result at the given position.
	 * 
	 * @see android.widget.ListAdapter#getItem(int)
	 */
	public Object getItem(int position) {
		return activity.list.get(position);
	}

	/**
	 * Use the list index as a unique id.
	 * 
	 * @see android.widget.ListAdapter#getItemId(int)
	 */
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list is rebuilt.
		return position;
	}

	/**
	 * Make a view to hold each row.
	 * 
	 * @see android.widget.ListAdapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		SearchResult sr = (SearchResult) getItem(position);

		// When convertView is not null, we can reuse it directly, there is no
		// need
		// to re-inflate it. We only inflate a new View when the convertView
		// supplied
		// by ListView is null.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_search_result,
					null);

			// Creates a ViewHolder and store references to the two children
			// views
			// we want to bind data to.
			holder = new ViewHolder(this);
			holder.uid = (TextView) convertView
					.findViewById(R.id.search_result_uid);
			holder.ip = (TextView) convertView
					.findViewById(R.id.search_result_ip);

			convertView.setTag(holder);
			mTextColors = holder.uid.getTextColors();
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.uid.setText(sr.UID);
		holder.ip.setText(sr.IP);
		// Devices that are already added are drawn in gray. These are the same rows that the click
		// handler refuses.
		if (SearchDeviceActivity.checkUIDExist(sr.UID)) {
			holder.uid.setTextColor(Color.GRAY);
			holder.ip.setTextColor(Color.GRAY);
		} else {
			holder.uid.setTextColor(mTextColors);
			holder.ip.setTextColor(mTextColors);
		}
		return convertView;
	}
}
