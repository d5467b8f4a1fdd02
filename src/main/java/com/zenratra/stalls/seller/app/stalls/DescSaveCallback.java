/*
 * Handles the reply to a description save. Loading is dismissed first. A successful reply shows
 * the success text and closes the screen with result OK, while a failed reply shows the failure
 * text and keeps the editor open for another try. Errors go to the activity helper.
 */
package com.zenratra.stalls.seller.app.stalls;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class DescSaveCallback extends
        DelegatingCallback<com.zenratra.stalls.seller.service.ApiResponse> {
    DescSaveCallback(StallsEditDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestState state)
            throws Exception {
        activity.getActivityHelper().dismissLoading();
        if (response.isSuccess()) {
            activity.getActivityHelper().showResponseError(response, R.string.text_stalls_update_desc_success);
            activity.getActivityHelper().finishWithResultOk();
        } else {
            activity.getActivityHelper().showResponseError(response, R.string.text_stalls_update_desc_fail);
        }
    }

    @Override
    public void onError(Exception e) {
        activity.getActivityHelper().handleException(e);
    }

    final StallsEditDescActivity activity;
}
