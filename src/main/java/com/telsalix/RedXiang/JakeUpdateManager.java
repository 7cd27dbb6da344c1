/*
 * Offers an app update and downloads it on request. showNoticeDialog leads to showDownloadDialog,
 * which shows a progress dialog and starts downloadApkThread. The thread streams the URL into a
 * file and reports through mHandler: progress updates, then either finish or failure. On finish,
 * installApk hands the file to the package installer. progress, cancelUpdate and mApkFile are
 * written on the download thread and read on the handler's thread.
 */
package com.telsalix.RedXiang;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks to update; on yes downloads the file at the given url into external storage with a
 * progress dialog and hands it to the package installer.
 */
public class JakeUpdateManager {

	/**
	 * What values of Message sent from the download thread to mHandler.
	 */
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	private static final int DOWNLOAD_FAILED = 3;

	private Context mContext;
	private String mDownloadUrl;
	private String mSavePath;
	private File mApkFile;
	private int progress;
	/**
	 * Set by the cancel button and checked before each read, so the download stops after its
	 * current chunk.
	 */
	private boolean cancelUpdate = false;
	private ProgressDialog mDownloadDialog;

	/**
	 * This Handler binds to the looper of the thread that constructs the manager. The manager must
	 * therefore be built on the UI thread, since this handler works with dialogs.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				mDownloadDialog.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				mDownloadDialog.dismiss();
				installApk();
				break;
			case DOWNLOAD_FAILED:
				mDownloadDialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	public JakeUpdateManager(Context context, String url) {
		this.mContext = context;
		this.mDownloadUrl = url;
	}

	public void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(mContext.getString(R.string.soft_update_title));
		builder.setMessage(mContext.getString(R.string.soft_update_info));
		builder.setPositiveButton(mContext.getString(R.string.soft_update_updatebtn), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		builder.setNegativeButton(mContext.getString(R.string.soft_update_later), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showDownloadDialog() {
		mDownloadDialog = new ProgressDialog(mContext);
		mDownloadDialog.setTitle(mContext.getString(R.string.soft_updating));
		mDownloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mDownloadDialog.setMax(100);
		// Back and outside taps cannot close the dialog; only the cancel button stops the
		// download.
		mDownloadDialog.setCancelable(false);
		mDownloadDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getString(R.string.soft_update_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// After a cancel, the thread exits its loop and sends DOWNLOAD_FAILED,
						// which dismisses the already closed dialog again.
						cancelUpdate = true;
					}
				});
		mDownloadDialog.show();
		new downloadApkThread().start();
	}

	private class downloadApkThread extends Thread {
		@Override
		public void run() {
			try {
				// If storage is not mounted, nothing is downloaded and control drops to
				// DOWNLOAD_FAILED below.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					mSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/HongXiang/download";
					URL url = new URL(mDownloadUrl);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// Only the connect step has a 5-second limit; reads have no timeout set here.
					conn.setConnectTimeout(5000);
					conn.connect();
					// getContentLength returns -1 when the server sends no length.
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();

					File dir = new File(mSavePath);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					// The file name is whatever follows the last '/', e.g. ".../files/app.apk"
					// gives "app.apk".
					String name = mDownloadUrl.substring(mDownloadUrl.lastIndexOf('/') + 1);
					mApkFile = new File(mSavePath, name);
					FileOutputStream fos = new FileOutputStream(mApkFile);
					int count = 0;
					byte buf[] = new byte[4096];
					int numread;
					while (!cancelUpdate && (numread = is.read(buf)) > 0) {
						count += numread;
						// The float cast avoids integer division: 2048 of 8192 bytes gives 0.25 *
						// 100 = 25. An unknown length (≤ 0) keeps the bar at 0.
						progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
						// One progress message is sent per chunk of up to 4096 bytes.
						mHandler.sendEmptyMessage(DOWNLOAD);
						fos.write(buf, 0, numread);
					}
					fos.close();
					is.close();
					conn.disconnect();
					// After a cancel, the partly written file is left in place and no install is
					// started.
					if (!cancelUpdate) {
						mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
						return;
					}
				}
			} catch (Exception e) {
				Log.e("JakeUpdateManager", "download failed", e);
			}
			// Reached when storage is not mounted, after a cancel, or after any exception; each
			// case only dismisses the dialog.
			mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
		}
	}

	private void installApk() {
		// Nothing happens if the download never created the file.
		if (mApkFile == null || !mApkFile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
		// NEW_TASK lets the install start when mContext is not an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
