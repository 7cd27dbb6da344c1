/*
 * Builds a list dialog from items added one at a time. Each item has a title, an icon and an id,
 * kept in three parallel lists. createMenu wraps the titles in an adapter whose rows get the
 * matching icon drawn on their left. A tap dismisses the dialog and passes the id at the tapped
 * position to the listener, if one is set.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A dialog listing items with an icon and a title; tapping one hands its id to the listener.
 */
public class IconContextMenu {

	/**
	 * Told the id of the IconContextMenu item that was tapped.
	 */
	public interface IconContextMenuOnClickListener {
		void onClick(int menuId);
	}

	private final Activity parent;
	/**
	 * titles, icons and ids are only appended together in addItem, so index i in each refers to
	 * the same item.
	 */
	private final ArrayList<CharSequence> titles = new ArrayList<CharSequence>();
	private final ArrayList<Integer> icons = new ArrayList<Integer>();
	private final ArrayList<Integer> ids = new ArrayList<Integer>();
	private IconContextMenuOnClickListener clickHandler;

	public IconContextMenu(Activity parent) {
		this.parent = parent;
	}

	public void addItem(CharSequence title, int iconResId, int menuId) {
		titles.add(title);
		icons.add(iconResId);
		ids.add(menuId);
	}

	public void setOnClickListener(IconContextMenuOnClickListener listener) {
		clickHandler = listener;
	}

	public AlertDialog createMenu(String menuTitle) {
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(parent,
				android.R.layout.select_dialog_item, android.R.id.text1, titles) {
			@Override
			public View getView(int position, View convertView, ViewGroup group) {
				TextView text = (TextView) super.getView(position, convertView, group);
				text.setCompoundDrawablesWithIntrinsicBounds(icons.get(position), 0, 0, 0);
				// 10 dp converted to pixels; at density 2.0 this gives 20 px of padding.
				text.setCompoundDrawablePadding((int) (10 * getContext().getResources().getDisplayMetrics().density));
				return text;
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(parent);
		// A null or empty title leaves the dialog without a title bar.
		if (menuTitle != null && menuTitle.length() > 0)
			builder.setTitle(menuTitle);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// With no listener set, a tap only closes the dialog.
				if (clickHandler != null)
					clickHandler.onClick(ids.get(which));
			}
		});
		return builder.create();
	}
}
