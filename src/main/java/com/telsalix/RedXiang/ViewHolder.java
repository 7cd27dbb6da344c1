/*
 * Keeps a row's UID and IP text views, stored as the row view's tag for reuse.
 */
package com.telsalix.RedXiang;

import android.widget.TextView;

public final class ViewHolder {
	public TextView uid;
	public TextView ip;
	final SearchResultListAdapter adapter;

	public ViewHolder(SearchResultListAdapter searchresultlistadapter) {
		adapter = searchresultlistadapter;
	}
};
