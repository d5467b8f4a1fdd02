/*
 * Handles the first login request for a phone and code. On success it goes on to
 * activity.loginWithPhone with the device id; on a failed response it hides loading and shows the
 * error.
 */
package com.zenratra.stalls.seller.app;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class LoginRequestCallback extends DelegatingCallback<ApiResponse> {
	final LoginActivity activity;
	/**
	 * The phone and code are kept from construction so that the follow-up call reuses them.
	 */
	private final String phone;
	private final String code;

	LoginRequestCallback(LoginActivity activity, String phone,
			String code) {
		this.activity = activity;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public void onSuccess(ApiResponse apiResponse, RequestCallback.RequestState state)
			throws Exception {
		if (apiResponse.isSuccess()) {
			// The next step runs only when the device id is known. Otherwise nothing happens and
			// loading stays shown.
			if (!activity.getDeviceInfo().isDeviceIdEmpty()) {
				activity.loginWithPhone(phone, code,
						activity.getDeviceInfo().deviceId);
			}
		} else {
			activity.getActivityHelper().dismissLoading();
			activity.getActivityHelper().showResponseError(apiResponse,
					R.string.text_get_failure);
		}
	}

	@Override
	public void onError(Exception ex) {
		// Exceptions are passed to the activity helper unchanged.
		activity.getActivityHelper().handleException(ex);
	}

}
