/*
 * Checks on a background thread whether a newer build exists. doInBackground passes its parameters
 * to checkVersion, which downloads an XML file, parses it with ParseXmlService into a map, and
 * compares the map's "version" with the installed versionCode before posting to the activity's
 * handler. onPostExecute hands the returned body to showResult, which only calls the base
 * onPostExecute.
 */
package com.telsalix.NewAddFun;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.telsalix.RedXiang.ParseXmlService;

import java.io.ByteArrayInputStream;
import java.net.ProxySelector;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.util.EntityUtils;

class UpdateCheckTask extends AsyncTask {

	final jakeAdd_FunMoActivity activity;

	UpdateCheckTask(jakeAdd_FunMoActivity addActivity) {
		super();
		this.activity = addActivity;
	}

	/**
	 * Fetches the version file from the server and posts message 0 to the
	 * activity's handler, carrying the download URL when a newer version
	 * exists and "ABC" otherwise.
	 */
	protected String checkVersion(String... arg0) {
		// Returned as the raw response body, or empty when the request never succeeded. The arg0
		// parameters are not read.
		String result = "";
		String url = "http://updates.example/update/version.xml";
		Log.e("admin_debug", url);

		URI uri;
		try {
			uri = new URI(url);
			DefaultHttpClient client = new DefaultHttpClient();
			// honour the system proxy settings (http.proxyHost/http.proxyPort) as Android's client does
			client.setRoutePlanner(new ProxySelectorRoutePlanner(client.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
			HttpGet get = new HttpGet(uri);

			HttpResponse response;
			int version;

			try {
				// Looks up the fixed package name. If it is not installed, version falls back to
				// 0, so any server version above 0 counts as newer.
				version = this.activity.getPackageManager().getPackageInfo(
						"com.telsalix.RedXiang", 0).versionCode;
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
				version = 0;
			}
			response = client.execute(get);

			// Any status other than 200 skips parsing and ends at the "ABC" message below.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				result = EntityUtils.toString(entity, "utf-8");
				Log.e("ABC", result);

				ByteArrayInputStream stream = new ByteArrayInputStream(
						result.getBytes("UTF-8"));
				ParseXmlService service = new ParseXmlService();
				HashMap<String, String> mHashMap = null;
				try {
					mHashMap = service.parseXml(stream);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				if (mHashMap != null) {

					// A missing or non-numeric "version" makes Integer.valueOf throw, and the
					// outer catch turns that into the "ABC" message.
					int serviceCode = Integer.valueOf(mHashMap.get("version"));
					Log.e("admin", "NN" + version);
					// For example, installed 12 and server 13 sends the URL and returns early, so
					// the fallback message is not also sent. An equal value falls through to
					// "ABC".
					if (serviceCode > version) {
						Log.e("admin", "EE" + serviceCode);

						Bundle data = new Bundle();
						data.putString("downloadURL", mHashMap.get("url"));

						Message localMessage = this.activity.handler
								.obtainMessage();
						localMessage.what = 0;
						localMessage.setData(data);
						this.activity.handler.sendMessage(localMessage);

						return result;
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached after an exception, a non-200 status, a failed parse or a version that is not
		// newer. On these paths the handler still gets exactly one message 0.
		Bundle data = new Bundle();
		data.putString("downloadURL", "ABC");

		Message localMessage = this.activity.handler.obtainMessage();
		localMessage.what = 0;
		localMessage.setData(data);
		this.activity.handler.sendMessage(localMessage);
		return result;
	}

	protected void showResult(String result) {
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The task is raw-typed, so the Object parameters are copied into a String[]. A parameter
		// that is not a String makes Arrays.copyOf throw ArrayStoreException.
		return checkVersion(Arrays.copyOf(params, params.length, String[].class));
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

}
