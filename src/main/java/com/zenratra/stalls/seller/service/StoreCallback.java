/*
 * Response handler that, on a success code, refills the service's stall info from the whole reply
 * rather than its data object, saves it, then runs the base handling.
 */
package com.zenratra.stalls.seller.service;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;

class StoreCallback extends DelegatingCallback<ApiResponse> {
	final StallsServiceImpl service;

	StoreCallback(StallsServiceImpl service) {
		this.service = service;
	}

	/**
	 * 成功时用返回的摊铺信息更新本地摊铺并保存
	 */
	@Override
	public void onSuccess(ApiResponse response, RequestCallback.RequestState state) throws Exception {
		if (response.isSuccess()) {
			service.getStallsInfo().fromJson(response.json);
			service.getStallsInfo().save();
		}
		super.onSuccess(response, state);
	}
}
