package com.bellatro.android.exception;

/**
 * 可重试的异常：请求没有得到响应（连接失败、超时等），稍后再试可能成功。状态码为-1。
 */
public class RetryableException extends StatusCodeException {

	private static final long serialVersionUID = 1L;

	public RetryableException(final Throwable cause) {
		super(-1, cause);
	}
}
