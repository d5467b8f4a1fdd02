package com.bellatro.android.net;

/**
 * 请求头类型：决定请求带哪组HTTP头。
 */
public enum HeaderType {
	/** The client's usual headers. */
	DEFAULT
}
