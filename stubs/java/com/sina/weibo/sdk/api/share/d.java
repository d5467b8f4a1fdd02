/*
 * Stand-in for the Weibo SDK's share api (obfuscated as com.sina.weibo.sdk.api.share.d), which no
 * registry serves: a() registers the app, a(activity, request) sends a share. See k.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface d {

	boolean a();

	boolean a(Activity activity, e request);
}
