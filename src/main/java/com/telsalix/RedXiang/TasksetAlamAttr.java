/*
 * Sets both email alarm switches with one HTTP GET off the main thread and hands the reply to the
 * activity's handler as message 3. The body is returned only on status 200; any other status or
 * any exception becomes "F", which makes the activity put the checkbox back without sending again.
 */
package com.telsalix.RedXiang;

import android.os.AsyncTask;
import android.os.Message;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

class TasksetAlamAttr extends AsyncTask<String, Integer, String>{

	final Jake_EmailMotiniActivity activity;
	private String mSIP;		
	private String mSdvsPwd;
	private String mStatus;
	TasksetAlamAttr(Jake_EmailMotiniActivity activity) {
		this.activity = activity;
	}
	@Override
	protected String doInBackground(String... params) {
		// params are address, device password and the switch value, in that order.
		String data = "";
		mSIP = params[0];
		mSdvsPwd  = params[1];
		mStatus = params[2];
		
		// The switch value from the checkbox listener, "on" or "off", fills both switch slots.
		String url = String.format(activity.WM_SETALAMPARAM_ADD, mSIP,mStatus,mStatus,mSdvsPwd);
		try {
			URI uri = new URI(url);
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(uri);
			HttpResponse response = client.execute(get);
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				data = EntityUtils.toString(response.getEntity(),HTTP.UTF_8);
			}else 
			{
				data = "F";
			}
		} catch (Exception e) {
			e.printStackTrace();
			data = "F";
		}
		return data;
	}

	@Override
	protected void onPostExecute(String result) {
		
		super.onPostExecute(result);
		Message msg = activity.mHandler.obtainMessage();
		msg.what = 3;
		msg.obj = result;
		msg.sendToTarget();
	}
	
}
