package com.bellatro.android.error;

import com.bellatro.android.exception.RetryableException;

/**
 * 网络错误：页面或数据因网络问题没有加载成功。
 */
public class NetworkError extends RetryableException {

	private static final long serialVersionUID = 1L;

	public NetworkError() {
		super(null);
	}
}
