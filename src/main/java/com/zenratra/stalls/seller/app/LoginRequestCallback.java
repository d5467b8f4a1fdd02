package com.zenratra.stalls.seller.app;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 * First login step. On success it continues with loginWithPhone using the credentials captured
 * here.
 */
class LoginRequestCallback extends DelegatingCallback<ApiResponse> {
	final LoginActivity activity;
	private final String username;
	private final String password;

	LoginRequestCallback(LoginActivity activity, String username,
			String password) {
		this.activity = activity;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onSuccess(ApiResponse apiResponse, RequestCallback.RequestState state)
			throws Exception {
		if (apiResponse.isSuccess()) {
			// The next step runs only when the device id is known. Otherwise nothing happens and
			// loading stays shown.
			if (!activity.getDeviceInfo().isDeviceIdEmpty()) {
				activity.loginWithPhone(username, password,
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
		activity.getActivityHelper().handleException(ex);
	}

}
