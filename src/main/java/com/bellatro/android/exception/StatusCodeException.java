package com.bellatro.android.exception;

/**
 * 带状态码的异常。状态码-1表示没有得到任何HTTP响应（网络不通、超时等）。
 */
public class StatusCodeException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int statusCode;

	public StatusCodeException(final int statusCode) {
		super("status code " + statusCode);
		this.statusCode = statusCode;
	}

	public StatusCodeException(final int statusCode, final Throwable cause) {
		super("status code " + statusCode, cause);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
