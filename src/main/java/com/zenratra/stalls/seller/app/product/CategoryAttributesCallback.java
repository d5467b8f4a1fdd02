/*
 * Handles the reply to a category attributes request for ProductEditActivity: both outcomes close
 * the loading indicator, and a success code hands the whole response to the activity's
 * postAttributes.
 */
package com.zenratra.stalls.seller.app.product;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 * Hides the loading indicator on any outcome. Only successful responses reach postAttributes;
 * an unsuccessful one is dropped without a message.
 */
class CategoryAttributesCallback extends DelegatingCallback<ApiResponse> {

    final ProductEditActivity activity;

    CategoryAttributesCallback(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestCallback.RequestState state) throws Exception {
        // Dismissed before the code is checked, so a reply with a failure code still closes the
        // indicator.
        activity.getActivityHelper().dismissLoading();
        if (response.isSuccess()) {
            activity.postAttributes(response);
        }
    }

    @Override
    public void onError(Exception exception) {
        activity.getActivityHelper().dismissLoading();
    }
}
