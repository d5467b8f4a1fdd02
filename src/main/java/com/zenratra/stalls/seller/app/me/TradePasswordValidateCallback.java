/*
 * Handles the reply to the phone verification that comes before setting a trade password. It
 * dismisses loading and shows a success or failure message. On success it posts
 * TradePasswordValidateRunnable, built at construction with the phone and code, to open the
 * password input.
 */
package com.zenratra.stalls.seller.app.me;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 * 验证成功之后的回调
 * 
 */
class TradePasswordValidateCallback extends DelegatingCallback<ApiResponse> {

	final TradePasswordPhoneValidateActivity activity;
	final Runnable successRunnable;

	TradePasswordValidateCallback(final TradePasswordPhoneValidateActivity activity, final String phone,
			final String code) {
		this.activity = activity;
		// Built once here, so the phone and code sent for verification are the ones forwarded to
		// the input screen.
		this.successRunnable = new TradePasswordValidateRunnable(this, phone, code);
	}

	@Override
	public void onSuccess(final ApiResponse result, final RequestCallback.RequestState state) throws Exception {
		activity.getActivityHelper().dismissLoading();
		if (result.isSuccess()) {
			activity.getActivityHelper().showResponseError(result, R.string.text_validate_successful);// 验证成功
			activity.mainHandler.post(successRunnable);
		} else {
			activity.getActivityHelper().showResponseError(result, R.string.text_validate_failure);// 验证失败
		}
	}

	@Override
	public void onError(final Exception e) {
		activity.getActivityHelper().handleException(e);
	}
}
