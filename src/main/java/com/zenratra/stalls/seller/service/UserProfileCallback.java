/*
 * Response handler that, on a success code, refills the service's user from the whole reply, saves
 * it, and then always runs the base handling.
 */
package com.zenratra.stalls.seller.service;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;

class UserProfileCallback extends DelegatingCallback<ApiResponse> {
	final StallsServiceImpl service;

	UserProfileCallback(StallsServiceImpl service) {
		this.service = service;
	}

	/**
	 * 成功时用返回的资料更新本地用户并保存
	 */
	@Override
	public void onSuccess(ApiResponse response, RequestCallback.RequestState state) throws Exception {
		if (response.isSuccess()) {
			service.getUser().fromJson(response.json);
			service.getUser().save();
		}
		super.onSuccess(response, state);
	}
}
