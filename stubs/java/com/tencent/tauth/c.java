/*
 * Stand-in for the QQ open SDK's share entry (obfuscated as com.tencent.tauth.c), which no
 * registry serves. There is no QQ app on this host to hand a share to: a(activity, params,
 * listener) keeps the params in lastParams (title, summary, targetUrl, imageUrl list), where a
 * test or the start can read them, and then, on the main thread as the SDK does after the app
 * returns, reports to the listener: an error (d) when the title or targetUrl is missing, which
 * the SDK requires for this kind of share, else complete with {"ret":0}.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class c {

	/** The params of the last share handed over, or null. */
	public static volatile Bundle lastParams;

	public void a(final Activity activity, final Bundle params, final b listener) {
		lastParams = params;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				String title = params == null ? null : params.getString("title");
				String targetUrl = params == null ? null : params.getString("targetUrl");
				if (title == null || title.length() == 0) {
					listener.a(new d(-6, "title is empty"));
				} else if (targetUrl == null || targetUrl.length() == 0) {
					listener.a(new d(-6, "targetUrl is empty"));
				} else {
					JSONObject response = new JSONObject();
					try {
						response.put("ret", 0);
					} catch (JSONException e) {
						// cannot happen for a plain int
					}
					listener.a(response);
				}
			}
		});
	}
}
