/*
 * Handles the reply to a delivery submission from OrderDeliveryActivity. A successful response
 * shows a success toast and finishes with an OK result; an unsuccessful one shows a failure toast
 * and keeps the screen open.
 */
package com.zenratra.stalls.seller.app.order;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class OrderDeliveryCallback extends DelegatingCallback<ApiResponse> {

    final OrderDeliveryActivity activity;

    OrderDeliveryCallback(OrderDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestState state) throws Exception {
        activity.getActivityHelper().dismissLoading();
        if (response.isSuccess()) {
            activity.getActivityHelper().showUiToastById(R.string.text_order_delivery_success);
            activity.getActivityHelper().finishWithResultOk();
        } else {
            activity.getActivityHelper().showUiToastById(R.string.text_order_delivery_fail);
        }
    }

    @Override
    public void onError(Exception exception) {
        // Unlike onSuccess, this path does not call dismissLoading itself; the exception is passed
        // whole to handleException.
        activity.getActivityHelper().handleException(exception);
    }
}
