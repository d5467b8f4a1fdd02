/*
 * Handles the reply to the product load request. It clears the loading indicator, then passes the
 * response's data to the edit activity for display, or shows a load-failure toast.
 */
package com.zenratra.stalls.seller.app.product;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class ProductLoadCallback extends DelegatingCallback<ApiResponse> {

    final ProductEditActivity activity;

    ProductLoadCallback(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse result, RequestCallback.RequestState state) throws Exception {
        // The indicator is dismissed first, on both the success and failure paths.
        activity.getActivityHelper().dismissLoading();
        if (result.isSuccess()) {
            // The data goes through the activity, which decides how and where it is bound to the
            // views.
            activity.postProductData(result.data);
        } else {
            activity.getActivityHelper().showUiToastById(R.string.text_load_failure);
        }
    }

    @Override
    public void onError(Exception exception) {
        // A request error only clears the indicator and shows no message.
        activity.getActivityHelper().dismissLoading();
    }
}
