/*
 * Request callback for order creation. Both outcomes first dismiss the loading indicator, and only
 * a response whose isSuccess() is true finishes OrderCreateActivity with an OK result.
 */
package com.zenratra.stalls.seller.app.order;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.zenratra.stalls.seller.service.ApiResponse;

class OrderCreateCallback extends DelegatingCallback<ApiResponse> {

    final OrderCreateActivity activity;

    OrderCreateCallback(OrderCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestState state) throws Exception {
        activity.getActivityHelper().dismissLoading();
        // A response that is not successful leaves the activity open and shows no message.
        if (response.isSuccess()) {
            activity.getActivityHelper().finishWithResultOk();
        }
    }

    @Override
    public void onError(Exception exception) {
        activity.getActivityHelper().dismissLoading();
    }
}
