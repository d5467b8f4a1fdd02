package com.zenratra.stalls.seller.app.product;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 * Hides the loading indicator on any outcome. Only successful responses reach postServiceResult;
 * an unsuccessful one is dropped without a message.
 */
class ProductRefreshCallback extends DelegatingCallback<ApiResponse> {

    final ProductEditActivity activity;

    ProductRefreshCallback(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestCallback.RequestState state) throws Exception {
        activity.getActivityHelper().dismissLoading();
        if (response.isSuccess()) {
            activity.postServiceResult(response);
        }
    }

    @Override
    public void onError(Exception exception) {
        activity.getActivityHelper().dismissLoading();
    }
}
