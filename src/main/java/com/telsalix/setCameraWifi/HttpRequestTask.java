package com.telsalix.setCameraWifi;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Runs the camera CGI request CGI_URLS[step] and posts the reply to the activity's handler as
 * message step. Step 1 gives the camera the home Wi-Fi from the intent; its "[Succeed]set ok."
 * reply is followed by message 101, which saves the camera.
 */
class HttpRequestTask extends AsyncTask<Integer, Void, String> {
	static final int TIMEOUT = 10 * 1000;
	
	final ConfigAP_Activity activity;
	private int step;
	
	HttpRequestTask(ConfigAP_Activity act){
		activity = act;
	}
	
	@Override
	protected String doInBackground(Integer... params) {
		step = params[0];
		HttpURLConnection conn = null;
		try {
			String url = ConfigAP_Activity.CGI_URLS[step];
			if (step == 1) {
				url = String.format(url, encode(activity.wifiSsid), 3, encode(activity.wifiPassword), 0);
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder reply = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				reply.append(line);
			}
			reader.close();
			return reply.toString();
		} catch (IOException e) {
			Log.e("ConfigAP_Activity", "cmd: " + step + " failed: " + e);
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
	
	// a query value: reserved characters as %xx, a space as %20
	private static String encode(String value) throws IOException {
		return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
	}
	
	@Override
	protected void onPostExecute(String result) {
		if (result == null)
			return;
		activity.handler.obtainMessage(step, result).sendToTarget();
		if (step == 1 && result.equals("[Succeed]set ok.")) {
			activity.handler.sendEmptyMessage(101);
		}
	}
}
