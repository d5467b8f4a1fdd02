/*
 * Stand-in for the Weibo SDK's api factory (obfuscated as com.sina.weibo.sdk.api.share.k), which
 * no registry serves. There is no Weibo app on this host to hand a share to: the api it creates
 * checks a request the way the SDK does (a registered app, a message with something in it, a web
 * page with a URL and a thumbnail under 32 KB), answers with the result, and keeps the last
 * request it accepted in lastRequest, where a test or the start can read its text, image and URL.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.api.h;

public final class k {

	/** The last request the api accepted, or null. */
	public static volatile e lastRequest;

	private k() {
	}

	public static d a(final Context context, final String appKey) {
		return new d() {
			private boolean registered;

			@Override
			public boolean a() {
				registered = appKey != null && appKey.length() > 0;
				return registered;
			}

			@Override
			public boolean a(final Activity activity, final e request) {
				if (!registered || request == null || request.b == null) {
					return false;
				}
				h message = request.b;
				if (message.a == null && message.b == null && message.c == null) {
					return false;
				}
				if (message.c != null && (message.c.a == null || message.c.a.length() == 0
						|| (message.c.thumbData != null && message.c.thumbData.length > 32 * 1024))) {
					return false;
				}
				lastRequest = request;
				return true;
			}
		};
	}
}
