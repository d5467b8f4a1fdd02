package com.bellatro.android.http;

import com.bellatro.android.exception.StatusCodeException;

/**
 * 服务器以非2xx状态码应答时抛出，携带该HTTP状态码。
 */
public class HttpStatusException extends StatusCodeException {

	private static final long serialVersionUID = 1L;

	public HttpStatusException(final int statusCode) {
		super(statusCode);
	}
}
