/*
 * Handles the reply to an amount update. On success it shows a toast and closes the screen with an
 * OK result. On failure it shows a toast, and request exceptions go to the activity helper's
 * handleException.
 */
package com.zenratra.stalls.seller.app.order;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class UpdateMoneySubmitCallback extends DelegatingCallback<ApiResponse> {
	final OrderUpdateMoneyActivity activity;

	UpdateMoneySubmitCallback(OrderUpdateMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse response, RequestState requestState) throws Exception {
		activity.getActivityHelper().dismissLoading();
		if (response.isSuccess()) {
			activity.getActivityHelper().showUiToastById(R.string.text_submit_success);
			// Closing with an OK result lets the calling screen see that the amount was changed.
			activity.getActivityHelper().finishWithResultOk();
		} else {
			activity.getActivityHelper().showUiToastById(R.string.text_submit_fail);
		}
	}

	@Override
	public void onError(Exception e) {
		// The exception is handed to handleException, with no other handling here.
		activity.getActivityHelper().handleException(e);
	}
}
