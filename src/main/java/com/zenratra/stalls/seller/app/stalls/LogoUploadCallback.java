/*
 * Handles the reply to a logo update. Loading is dismissed first; on success the new logo is
 * shown, and on failure only the failure text appears. The logo shown is the bitmap handed in at
 * construction, not one fetched back from the server.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.graphics.Bitmap;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class LogoUploadCallback extends
        DelegatingCallback<com.zenratra.stalls.seller.service.ApiResponse> {
    LogoUploadCallback(StallsInfoActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestState state)
            throws Exception {
        activity.getActivityHelper().dismissLoading();
        if (response.isSuccess()) {
            activity.getActivityHelper().showResponseError(response, R.string.text_save_successful);
            // The view change is posted through the activity's mainHandler instead of being made
            // inside this callback.
            activity.mainHandler.post(new SetLogoRunnable(this, bitmap));
        } else {
            activity.getActivityHelper().showResponseError(response, R.string.text_save_failure);
        }
    }

    @Override
    public void onError(Exception e) {
        activity.getActivityHelper().handleException(e);
    }

    private final Bitmap bitmap;

    final StallsInfoActivity activity;
}
