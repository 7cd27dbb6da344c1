/*
 * Lets the user pick a camera found on the local network. searchDevice clears the shown results
 * and starts run_search on a new thread. That thread calls Camera.SearchLANInfo twice and turns
 * one of the two answers into SearchResult objects. It posts them to handler, which copies them
 * into the shared list on the UI thread and updates the adapter and the count label. Tapping a row
 * whose UID MainActivity does not already know returns its UID and IP as the result and closes the
 * screen; a known UID only shows an alert.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tutk.IOTC.Camera;
import com.tutk.IOTC.st_LanSearchInfo;

import java.util.ArrayList;
import java.util.List;

import support.ui.tip.TipUtil;

public class SearchDeviceActivity extends Activity {

	/**
	 * Shared with SearchResultListAdapter, which reads its size and items on every layout, so it
	 * is changed only on the UI thread (searchDevice and handler).
	 */
	List<SearchResult> list = new ArrayList<SearchResult>();
	SearchResultListAdapter adapter;
	private ProgressDialog processDialog;

	private ListView lstSearchResult;
	private Button btnRefresh;
	TextView tvDeviceCount;

	private final int MSG_SearchComplete = 1;

	/**
	 * Static so the adapter can gray out rows for devices MainActivity already has.
	 */
	public static Boolean checkUIDExist(String uid) {

		return MainActivity.isExistDevice(uid);

	}

	/**
	 * Does nothing, so the alert's button only dismisses the dialog.
	 */
	DialogInterface.OnClickListener onDialogClickListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getText(R.string.title_search_device));
		setContentView(R.layout.activity_search_device);
		processDialog = new ProgressDialog(this);

		processDialog.setMessage(getText(R.string.tips_search_device));

		lstSearchResult = (ListView) findViewById(R.id.lstSearchResult);
		btnRefresh = (Button) findViewById(R.id.btnRefresh);
		tvDeviceCount = (TextView) findViewById(R.id.tvDeviceCount);
		adapter = new SearchResultListAdapter(this, this);

		lstSearchResult.setAdapter(adapter);
		lstSearchResult
				.setOnItemClickListener(new ListView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position indexes list directly, which matches the adapter's count
						// and items.
						SearchResult sr = list.get(position);
						if (MainActivity.isExistDevice(sr.UID)) {
							AlertDialog.Builder alertDialog = new AlertDialog.Builder(
									SearchDeviceActivity.this);
							alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
							alertDialog.setTitle(SearchDeviceActivity.this.getText(R.string.title_tip));
							alertDialog.setMessage(SearchDeviceActivity.this
									.getText(R.string.error_uid_exist));
							alertDialog.setPositiveButton("ok",
									onDialogClickListener).show();
						} else {
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putString("result", sr.UID);
							bundle.putString("result_IP", sr.IP);
							intent.putExtras(bundle);
							// The UID goes under "result" and the IP under "result_IP"; known UIDs
							// never get here.
							setResult(Activity.RESULT_OK, intent);
							finish();
						}
					}
				});

		btnRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchDevice();
			}
		});

		// Runs the first search as soon as the screen opens.
		searchDevice();
	}

	Runnable run_search = new Runnable() {

		@Override
		public void run() {
			// Runs on a worker thread. It fills a list of its own, which the handler puts in the
			// adapter's list on the UI thread; views are updated only through handler.
			List<SearchResult> list = new ArrayList<SearchResult>();
			// Searches twice; only one answer is used, chosen below by null checks and then by
			// array length.
			st_LanSearchInfo[] Searchresult = Camera.SearchLANInfo();
			st_LanSearchInfo[] Searchresult2 = Camera.SearchLANInfo();
			if (Searchresult == null && Searchresult2 == null) {
				// No device
				handler.obtainMessage(MSG_SearchComplete, list).sendToTarget();
			} else if (Searchresult != null && Searchresult2 != null) {
				int count1 = Searchresult.length;
				int count2 = Searchresult2.length;
				int count = 0;
				// Example: lengths 3 and 2 give count 1, so the first answer's three devices are
				// listed; equal lengths (3) or a longer second answer (2) use the second answer.
				if (count1 == 0 && count2 == 0) {
					count = 0;
				} else if (count1 > count2) {
					count = 1;
				} else if (count2 > count1) {
					count = 2;
				} else if (count1 == count2) {
					count = 3;
				}

				if (count == 1) {
					if (Searchresult != null && Searchresult.length > 0) {
						for (st_LanSearchInfo lanInfo : Searchresult) {
							// trim() removes characters at or below U+0020, including NUL, from
							// both ends; the port is passed but SearchResult does not keep it.
							String Uid = new String(lanInfo.UID).trim();
							list.add(new SearchResult(SearchDeviceActivity.this, Uid,
									new String(lanInfo.IP).trim(),
									lanInfo.port));
						}
					}
				} else {
					if (Searchresult2 != null && Searchresult2.length > 0) {
						for (st_LanSearchInfo lanInfo : Searchresult2) {
							String Uid = new String(lanInfo.UID).trim();
							list.add(new SearchResult(SearchDeviceActivity.this, Uid,
									new String(lanInfo.IP).trim(),
									lanInfo.port));
						}
					}
				}
				handler.obtainMessage(MSG_SearchComplete, list).sendToTarget();
			} else {
				// Exactly one answer is non-null here; whichever it is gets listed, and an empty
				// array leaves the list empty.
				if (Searchresult != null && Searchresult2 == null && Searchresult.length > 0) {
					for (st_LanSearchInfo lanInfo : Searchresult) {
						String Uid = new String(lanInfo.UID).trim();
						list.add(new SearchResult(SearchDeviceActivity.this, Uid,
								new String(lanInfo.IP).trim(), lanInfo.port));
					}
				}
				if (Searchresult == null && Searchresult2 != null) {

					if (Searchresult2 != null && Searchresult2.length > 0) {
						for (st_LanSearchInfo lanInfo : Searchresult2) {
							String Uid = new String(lanInfo.UID).trim();
							list.add(new SearchResult(SearchDeviceActivity.this, Uid,
									new String(lanInfo.IP).trim(),
									lanInfo.port));
						}
					}
				}
				// Every branch posts a message, so the label is updated even when nothing is
				// found.
				handler.obtainMessage(MSG_SearchComplete, list).sendToTarget();
			}
		}

	};

	final void searchDevice() {
		// The old results are cleared on screen before the worker thread starts a new search.
		list.clear();
		// Without this the ListView would still hold the old count after the clear.
		adapter.notifyDataSetChanged();
		TipUtil.show(SearchDeviceActivity.this, getString(R.string.tips_search_device), false,
				0x17D4);
		// Each call starts a new thread that runs the whole search.
		new Thread(run_search).start();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SearchComplete: {
				list.clear();
				// The worker's list is copied in, rather than assigned, because the adapter reads
				// this activity's list.
				list.addAll((List<SearchResult>) msg.obj);
				adapter.notifyDataSetChanged();
				String tipsText = "";
				// An empty result shows label_no_device; otherwise, for example with 3 devices,
				// tips_device_count is formatted with 3.
				if (list == null || list.size() <= 0) {
					tipsText = SearchDeviceActivity.this.getText(R.string.label_no_device)
							.toString();
				} else {
					tipsText = String.format(SearchDeviceActivity.this.getText(
							R.string.tips_device_count).toString(), list
							.size());
				}
				tvDeviceCount.setText(tipsText);
			}
				break;
			}
		}
	};
}
