package com.bellatro.android.util;

import android.util.Log;

/**
 * 日志工具
 */
public final class LogUtils {

	private static final String TAG = "bellatro";

	private LogUtils() {
	}

	public static void i(final String tag, final String message) {
		Log.i(tag, String.valueOf(message));
	}

	public static void printStackTrace(final Throwable e) {
		if (e != null) {
			Log.w(TAG, String.valueOf(e.getMessage()), e);
		}
	}
}
