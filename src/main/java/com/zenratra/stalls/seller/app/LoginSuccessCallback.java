/*
 * Handles the final login response: it hides loading on every response and shows a success or
 * failure message. On success it posts LoginNavigateRunnable to the activity's main handler to
 * leave the screen.
 */
package com.zenratra.stalls.seller.app;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class LoginSuccessCallback  extends DelegatingCallback<ApiResponse> {
	final LoginActivity activity;
	/**
	 * The runnable is built once per callback and bound to this callback, so it reaches the
	 * activity through this callback's field.
	 */
	final Runnable successRunnable = new LoginNavigateRunnable(this);
	
	LoginSuccessCallback(LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ApiResponse apiResponse, RequestCallback.RequestState state)
			throws Exception {
		activity.getActivityHelper().dismissLoading();
		if (apiResponse.isSuccess()) {
			// showResponseError also reports success here, with the login-success text.
			activity.getActivityHelper().showResponseError(apiResponse,
					R.string.text_login_succes);
			activity.mainHandler.post(successRunnable);
		} else {
			// 登录失败
			activity.getActivityHelper().showResponseError(apiResponse,
					R.string.text_login_fail);
		}
	}

	@Override
	public void onError(Exception ex) {
		activity.getActivityHelper().handleException(ex);
	}

}
