/*
 * Saves the user's mail account on the camera. It derives the SMTP host from the address, looks up
 * port and SSL value in fixed host tables, percent-encodes the text values and sends one HTTP GET.
 * The body, or "F" on a non-200 status, exception or encoding failure, goes to the activity's
 * handler as message 4. The constructor sets defaults that doInBackground then overwrites.
 */
package com.telsalix.RedXiang;

import android.os.AsyncTask;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

class TasksetSmtpInfoAttr extends AsyncTask<String, Integer, String>{

	final Jake_EmailMotiniActivity activity;
	private String mSIP;		
	private String mSdvsPwd;
	private String ma_server;
	private String ma_subject;
	private String ma_text;
	private String emailUser;
	private String emailPwd;
	private String ma_port;
	private String ma_ssl;
	
	/**
	 * Subject and body are read from string resources when the task is built; the server, port and
	 * SSL defaults are replaced once doInBackground runs.
	 */
	TasksetSmtpInfoAttr(Jake_EmailMotiniActivity activity) {
		this.activity = activity;
		ma_subject = activity.getText(R.string.email_subject).toString();
		ma_text = activity.getText(R.string.string_body).toString();
		ma_server = "smtp.163.com";
		ma_port = "25";
		ma_ssl = "0";
	}

	/**
	 * Hosts not in the table get port "25"; the result goes straight into the -ma_port slot.
	 */
	private String GetSmtpPortBySendEmail(String str){
		String smtpPort = "25";
		if(str.equals("smtp.yahoo.com")){
			smtpPort = "465";
		}else if (str.equals("smtp.163.com")) {
			smtpPort = "25";
		}else if (str.equals("smtp.126.com")) {
			smtpPort = "25";
		}else if (str.equals("smtp.sina.com")) {
			smtpPort = "25";
		}else if (str.equals("smtp.sohu.com")) {
			smtpPort = "25";
		}else if (str.equals("smtp.tom.com")) {
			smtpPort = "25";
		}else if (str.equals("smtp.hotmail.com")||str.equals("smtp.live.com")) {
			smtpPort = "587";
		}else if (str.equals("smtp.21cn.com")) {
			smtpPort = "25";
		}else if (str.equals("smtp.yeah.net")) {
			smtpPort = "25";
		}else if (str.equals("smtp.aol.com")) {
			smtpPort = "25";
		}else if (str.equals("smtp.gmail.com")) {
			smtpPort = "587";
		}else if (str.equals("smtp.qq.com")) {
			smtpPort = "465";
		}
		return smtpPort;
	}
	/**
	 * Same host table as the port lookup; unknown hosts get "0", and the value is sent as -ma_ssl
	 * without being interpreted here.
	 */
	private String GetSmtpSSLBySendEmail(String str){
		String smtpSSL = "0";
		if(str.equals("smtp.yahoo.com")){
			smtpSSL = "1";
		}else if (str.equals("smtp.163.com")) {
			smtpSSL = "0";
		}else if (str.equals("smtp.126.com")) {
			smtpSSL = "0";
		}else if (str.equals("smtp.sina.com")) {
			smtpSSL = "0";
		}else if (str.equals("smtp.sohu.com")) {
			smtpSSL = "0";
		}else if (str.equals("smtp.tom.com")) {
			smtpSSL = "0";
		}else if (str.equals("smtp.hotmail.com")||str.equals("smtp.live.com")) {
			smtpSSL = "3";
		}else if (str.equals("smtp.21cn.com")) {
			smtpSSL = "0";
		}else if (str.equals("smtp.yeah.net")) {
			smtpSSL = "0";
		}else if (str.equals("smtp.aol.com")) {
			smtpSSL = "3";
		}else if (str.equals("smtp.gmail.com")) {
			smtpSSL = "1";
		}else if (str.equals("smtp.qq.com")) {
			smtpSSL = "1";
		}
		return smtpSSL;
	}
	// a query value: reserved characters and spaces as %xx
	private static String encode(String value) throws UnsupportedEncodingException {
		// URLEncoder writes a space as '+', so it is swapped for %20 afterwards; a literal '+' has
		// already become %2B and is untouched. Example: "Cam alarm+1" becomes "Cam%20alarm%2B1".
		return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
	}
	@Override
	protected String doInBackground(String... params) {
		String data = "";
		mSIP = params[0];
		mSdvsPwd  = params[1];
		emailUser = params[2];
		emailPwd  = params[3];
		// get smtp server.
		int nIndex = emailUser.indexOf("@") + 1;
		ma_server = String.format("smtp.%s", emailUser.substring(nIndex));
		// if is hotmail user.
		if (ma_server.equals("smtp.hotmail.com")) {
			ma_server = "smtp.live.com";
		}
		
		ma_port = GetSmtpPortBySendEmail(ma_server);
		
		ma_ssl = GetSmtpSSLBySendEmail(ma_server);
		
		String url;
		try {
			// Sender, recipient and login name all take the same encoded address; host, port, SSL
			// value and device password are inserted without encoding.
			url = String.format(activity.WM_SETSMTPATTR_ADD, mSIP,ma_server,encode(emailUser),
					encode(emailUser),encode(ma_subject),encode(ma_text),encode(emailUser),encode(emailPwd),ma_port,ma_ssl,mSdvsPwd);
		} catch (UnsupportedEncodingException e) {
			// A failure to encode is reported as "F", just like a failed request, so case 4 shows
			// no dialog.
			return "F";
		}
		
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
			// Releases the client's connections once the reply has been read.
			client.getConnectionManager().shutdown();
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
		msg.what = 4;
		msg.obj = result;
		msg.sendToTarget();
	}
	
}
