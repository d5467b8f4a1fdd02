/*
 * Handles the token response. A successful response carrying JSON stores its data string as the
 * current user's _TOKEN and then asks the activity to check registration. Other outcomes hide
 * loading, and failed responses also show the login failure message.
 */
package com.zenratra.stalls.seller.app;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class LoginTokenCallback   extends
		DelegatingCallback<ApiResponse> {
	final LoginActivity activity;
	
	LoginTokenCallback(LoginActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onSuccess(ApiResponse apiResponse, RequestCallback.RequestState state)
			throws Exception {
		if (apiResponse.isSuccess()) {
			if (JSONUtils.isNotEmpty(apiResponse.json)) {
				// optString yields an empty string, not null, when data is missing.
				activity.getCurrentUser()._TOKEN = apiResponse.json.optString("data");
				activity.checkRegistration();
			} else {
				activity.getActivityHelper().dismissLoading();
			}
		} else {
			activity.getActivityHelper().dismissLoading();
			// 登录失败
			activity.getActivityHelper().showResponseError(apiResponse,
					R.string.text_login_fail);
		}
	}

	@Override
	public void onError(Exception ex) {
		// Errors dismiss loading and go to the exception handler, as in the sibling callbacks.
		activity.getActivityHelper().handleException(ex);
	}

}
