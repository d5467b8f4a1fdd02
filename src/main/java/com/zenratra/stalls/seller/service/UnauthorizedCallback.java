/*
 * Turns an HTTP 403 on a request made with a token into a forced logout: the user is cleared and
 * saved, an ExitTask ending the process is posted, and the error goes no further. All other errors
 * pass to the parent.
 */
package com.zenratra.stalls.seller.service;

import com.bellatro.android.http.HttpStatusException;
import com.bellatro.client.android.cache.DelegatingCallback;

import org.json.JSONObject;

class UnauthorizedCallback extends DelegatingCallback<JSONObject> {
	final StallsServiceImpl service;

	UnauthorizedCallback(StallsServiceImpl service) {
		this.service = service;
	}

	/**
	 * 重写请求错误时，处理身份验证返回的信息
	 */
	@Override
	public void onError(Exception error) {
		boolean passOn = handleUnauthorized(error);
		if (passOn) {
			super.onError(error);
		}
	}

	/**
	 * Returns true when the error should still be passed on; a 403 without a stored token counts
	 * as an ordinary error.
	 */
	boolean handleUnauthorized(Exception error) {
		if (service.getUser().hasToken()
				&& error != null
				&& error instanceof HttpStatusException
				&& ((HttpStatusException) error).getStatusCode() == 403) {
			service.getUser().clear();
			service.getUser().save();

			service.post(new ExitTask(this));
			return false;
		}
		return true;
	}
}
