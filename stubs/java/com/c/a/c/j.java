/*
 * Stand-in for the cloud image uploader's upload manager (obfuscated as com.c.a.c.j), which no
 * registry serves. It uploads for real: a(data, key, token, handler, options) POSTs the raw bytes
 * with HttpURLConnection to http://img.example/upload?key=<key>&token=<token> on a background
 * thread (the JVM's proxy settings route that host to the stand-in server), then calls the
 * handler on the main thread, as the SDK does, with the key, a com.c.a.b.m holding the status
 * (-1 when no answer came) and the JSON the server answered ({"key":..,"hash":..} on 200,
 * {"error":..} otherwise; null when the body is not JSON).
 */
package com.c.a.c;

import android.os.Handler;
import android.os.Looper;

import com.c.a.b.m;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class j {

	static final String UPLOAD_URL = "http://img.example/upload";

	/** options is accepted for the SDK's signature; the app passes null. */
	public void a(final byte[] data, final String key, final String token, final h handler, final Object options) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				int status = -1;
				String error = null;
				JSONObject response = null;
				HttpURLConnection conn = null;
				try {
					String url = UPLOAD_URL + "?key=" + URLEncoder.encode(key == null ? "" : key, "UTF-8")
							+ "&token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8");
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					conn.setRequestProperty("Content-Type", "application/octet-stream");
					byte[] body = data == null ? new byte[0] : data;
					conn.setFixedLengthStreamingMode(body.length);
					OutputStream out = conn.getOutputStream();
					out.write(body);
					out.close();
					status = conn.getResponseCode();
					InputStream in = status / 100 == 2 ? conn.getInputStream() : conn.getErrorStream();
					String text = in == null ? "" : read(in);
					try {
						response = new JSONObject(text);
					} catch (Exception e) {
						response = null;
					}
					if (status != 200) {
						error = response != null ? response.optString("error", "status " + status) : "status " + status;
					} else if (response == null) {
						error = "bad response";
					} else if (response.has("error")) {
						error = response.optString("error");
					}
				} catch (IOException e) {
					status = -1;
					error = String.valueOf(e.getMessage());
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				final m info = new m(status, error);
				final JSONObject answer = response;
				if (handler != null) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							handler.a(key, info, answer);
						}
					});
				}
			}
		}, "upload-" + key);
		thread.start();
	}

	private static String read(final InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}
}
