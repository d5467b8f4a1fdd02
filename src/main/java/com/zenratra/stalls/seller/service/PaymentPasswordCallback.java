/*
 * Response handler that, on a success code, marks the service's user as having a payment password,
 * saves the user, and then always runs the base handling.
 */
package com.zenratra.stalls.seller.service;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;

class PaymentPasswordCallback extends DelegatingCallback<ApiResponse> {
	final StallsServiceImpl service;

	PaymentPasswordCallback(StallsServiceImpl service) {
		this.service = service;
	}

	/**
	 * 成功时记下用户已有交易密码并保存
	 */
	@Override
	public void onSuccess(ApiResponse response, RequestCallback.RequestState state) throws Exception {
		if (response.isSuccess()) {
			service.getUser().hasPaymentPWD = true;
			service.getUser().save();
		}
		super.onSuccess(response, state);
	}
}
