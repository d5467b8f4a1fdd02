/*
 * Response handler that, on a success code, fills the service's stored bank account from the
 * reply's data object and saves it before the base handling runs.
 */
package com.zenratra.stalls.seller.service;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;

class BankAccountCallback extends DelegatingCallback<ApiResponse> {
	final StallsServiceImpl service;

	BankAccountCallback(StallsServiceImpl service) {
		this.service = service;
	}

	/**
	 * 成功时用返回的账户更新本地提款账户并保存
	 */
	@Override
	public void onSuccess(ApiResponse response, RequestCallback.RequestState state) throws Exception {
		if (response.isSuccess()) {
			// The account's fields are read straight from the "data" object.
			service.getBankAccount().fromJson(response.data);
			service.getBankAccount().save();
		}
		// Runs for failure codes too, after any local save.
		super.onSuccess(response, state);
	}
}
