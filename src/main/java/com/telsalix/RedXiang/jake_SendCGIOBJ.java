/*
 * Builds a param.cgi URL for the getsmtpattr command from a host, the fixed user "admin" and a
 * password, and reads HTTP responses into byte arrays or strings. GetAlamParam sends a GET with a
 * 5-second connect timeout and logs the body. It returns 1 for HTTP 200 and 0 for any other
 * status. getAlamText only formats the URL and logs the host.
 */
package com.telsalix.RedXiang;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;


public class jake_SendCGIOBJ {

	/**
	 * The three %s are filled in order with the host, the user and the password.
	 */
	private String JAKE_CGI_GETALAMPARAM_ADD = "http://%s/cgi-bin/hi3510/param.cgi?cmd=getsmtpattr&-usr=%s&-pwd=%s";

	public static byte[] InputStreamTOByte(InputStream in) throws IOException {

		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] data = new byte[4096];
		int count = -1;
		// Reads in chunks of up to 4096 bytes until read returns -1, writing only the count
		// actually read each time.
		while ((count = in.read(data, 0, 4096)) != -1)
			outStream.write(data, 0, count);

		return outStream.toByteArray();
	}

	public static String InputStreamTOString(InputStream in) throws IOException {

		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] data = new byte[4096];
		int count = -1;
		while ((count = in.read(data, 0, 4096)) != -1)
			outStream.write(data, 0, count);

		// ISO-8859-1 maps each byte to one char, so any byte sequence converts to a string without
		// loss.
		return new String(outStream.toByteArray(), "ISO-8859-1");
	}

	public static void main(String[] args) {

	}

	public int GetAlamParam(String xip, String xpassword) throws IOException {
		int ristate = 0;// 1 on success, 0 on failure
		String jake_path = String.format(JAKE_CGI_GETALAMPARAM_ADD, xip, "admin",
				xpassword);
		Log.e("adminpengfei", "getsmtpattr " + xip);
		URL localURL = new URL(jake_path);
		HttpURLConnection httpsConn = (HttpURLConnection) localURL
				.openConnection();
		httpsConn.setConnectTimeout(5000);// connect timeout in milliseconds
		httpsConn.connect();
		// Only status 200 counts as success; codes such as 302 or 404 give 0. Connection and read
		// errors escape as IOException, not as a 0 result.
		if (httpsConn.getResponseCode() == 200) {
			byte[] getData;
			// try-with-resources closes the stream even if reading throws.
			try (InputStream inputStream = httpsConn.getInputStream()) {
				getData = InputStreamTOByte(inputStream);
			}
			Log.i("adminpengfei", "Get" + "方式请求" + "成功，返回数据如下：");
			// The body is logged as UTF-8 here, unlike InputStreamTOString, which decodes it as
			// ISO-8859-1.
			Log.i("adminpengfei", new String(getData, "UTF-8"));
			httpsConn.disconnect();
			ristate = 1;
		} else {
			Log.i("adminpengfei", "Get" + "方式请求" + "失败");
			httpsConn.disconnect();
			ristate = 0;
		}
		return ristate;
	}

	public int getAlamText(String xip, String xpassword) {
		int r_state = 1;// always reports success

		String jake_path = String.format(JAKE_CGI_GETALAMPARAM_ADD, xip, "admin",
				xpassword);

		Log.e("adminpengfei", "getsmtpattr " + xip);

		return r_state;
	}

}
