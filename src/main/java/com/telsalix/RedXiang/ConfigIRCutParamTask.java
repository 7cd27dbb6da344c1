/*
 * Background HTTP request that tells the camera at a given host to close its infrared, logging in
 * as admin with the given password. doInBackground builds the CGI URL, sends one GET and returns
 * the response body when the status is 200. It returns an empty string for any other status or for
 * a caught exception, and onPostExecute does nothing with the result.
 */
package com.telsalix.RedXiang;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class ConfigIRCutParamTask extends AsyncTask<String, Integer, String> {
	final MainActivity activity;
	private String mSIP;
	private String mSdvsPwd;
	private int cmd = 0;

	ConfigIRCutParamTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		String result = "";

		// Host comes first and password second; these reads sit outside the try, so fewer than two
		// parameters throws instead of returning an empty string.
		mSIP = params[0];
		mSdvsPwd = params[1];

		// turn the infrared off
		String strurl = "http://" + mSIP + "/cgi-bin/hi3510/param.cgi?cmd=setinfrared&-infraredstat=close&-usr=admin&-pwd=" + Uri.encode(mSdvsPwd);

		// The logged copy shows asterisks in place of the password, while the request sends it
		// URL-encoded.
		Log.e("camdebug", "http://" + mSIP + "/cgi-bin/hi3510/param.cgi?cmd=setinfrared&-infraredstat=close&-usr=admin&-pwd=***");

		HttpResponse httpResponse = null;
		try {
			URI uri = new URI(strurl);
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(uri);
			httpResponse = httpclient.execute(httpget);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
				result = strResult;
			}
			httpclient.getConnectionManager().shutdown();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

	}
}
