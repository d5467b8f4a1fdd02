/*
 * Handles the server's reply to an agree-refund request. The loading indicator is hidden in every
 * case. On success a toast is shown and the order is loaded again; on failure only a failure toast
 * is shown.
 */
package com.zenratra.stalls.seller.app.order;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class AgreeRefundCallback extends DelegatingCallback<ApiResponse> {
	final OrderDetailActivity activity;

	AgreeRefundCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse response, RequestState requestState) throws Exception {
		activity.getActivityHelper().dismissLoading();
		if (response.isSuccess()) {
			activity.getActivityHelper().showUiToastById(R.string.text_order_agreerefund_success);
			// Reloading fetches the order again, so the detail screen shows its new state after
			// the refund.
			activity.loadOrder();
		} else {
			activity.getActivityHelper().showUiToastById(R.string.text_order_agreerefund_fail);
		}
	}

	@Override
	public void onError(Exception e) {
		// Errors only hide the loading indicator, and no message is shown to the user.
		activity.getActivityHelper().dismissLoading();
	}
}
