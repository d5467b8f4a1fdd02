/*
 * Receives the order-detail reply for OrderDetailActivity and always hides the loading indicator
 * first. A successful reply is handed to an OrderDetailUpdateRunnable posted through the
 * activity's mainHandler, an unsuccessful one shows a load-failure toast, and an exception shows
 * nothing more.
 */
package com.zenratra.stalls.seller.app.order;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class OrderDetailCallback extends DelegatingCallback<ApiResponse> {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse data, RequestCallback.RequestState state) throws Exception {
        activity.getActivityHelper().dismissLoading();
        if (data.isSuccess()) {
            activity.mainHandler.post(new OrderDetailUpdateRunnable(this, data));
        } else {
            activity.getActivityHelper().showUiToastById(R.string.text_load_failure);
        }
    }

    @Override
    public void onError(Exception e) {
        activity.getActivityHelper().dismissLoading();
    }

}
