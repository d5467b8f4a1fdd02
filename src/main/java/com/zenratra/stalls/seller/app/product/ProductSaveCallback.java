/*
 * Handles the reply to the product save request. On success it stores the returned sku and posts
 * ProductSaveResultRunnable to the main handler. Otherwise it shows the server's message.
 */
package com.zenratra.stalls.seller.app.product;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.service.ApiResponse;

class ProductSaveCallback extends DelegatingCallback<ApiResponse> {

    final ProductEditActivity activity;

    ProductSaveCallback(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestCallback.RequestState state) throws Exception {
        activity.getActivityHelper().dismissLoading();
        if (response.isSuccess()) {
            // The sku is read from the response's "data" field, defaulting to "". It is set before
            // posting, so the runnable sees the new value.
            activity.sku = JSONUtils.getString(response.json, "data", "");
            activity.mainHandler.post(new ProductSaveResultRunnable(this));
        } else {
            // The server's own message text is shown, not a fixed string.
            activity.getActivityHelper().showUiToast(response.message);
        }
    }

    @Override
    public void onError(Exception e) {
        // A request error only clears the indicator and shows no message.
        activity.getActivityHelper().dismissLoading();
    }
}
