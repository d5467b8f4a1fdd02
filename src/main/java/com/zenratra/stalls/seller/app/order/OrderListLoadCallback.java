/*
 * Receives a page of orders. Successful responses are applied through a runnable posted to
 * mainHandler, and unsuccessful ones are ignored. Request errors go to the activity's onLoadError.
 */
package com.zenratra.stalls.seller.app.order;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.zenratra.stalls.seller.service.ApiResponse;

class OrderListLoadCallback extends DelegatingCallback<ApiResponse> {
	final AbstractOrderActivity activity;

	OrderListLoadCallback(AbstractOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse response, RequestState st) throws Exception {
		if (response.isSuccess()) {
			activity.mainHandler.post(new OrderListUpdateRunnable(this, response));
		}
	}

	@Override
	public void onError(Exception e) {
		activity.onLoadError(e);
	}
}
