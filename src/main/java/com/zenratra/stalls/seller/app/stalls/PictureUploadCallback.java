/*
 * Handles the reply to adding a store picture whose file name is already known. On success the new
 * picture's id is read from the reply's data field. An AddPictureRunnable carrying the id, file
 * name and bitmap is then posted through mainHandler. On failure only the failure text appears.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.graphics.Bitmap;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class PictureUploadCallback extends
        DelegatingCallback<com.zenratra.stalls.seller.service.ApiResponse> {
    PictureUploadCallback(StallsInfoActivity activity, String filename, Bitmap bitmap) {
        this.activity = activity;
        this.url = filename;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestState state)
            throws Exception {
        activity.getActivityHelper().dismissLoading();
        if (response.isSuccess()) {
            activity.getActivityHelper().showResponseError(response, R.string.text_save_successful);
            final long id = JSONUtils.getLong(response.json, "data", 0L);
            activity.mainHandler.post(new AddPictureRunnable(this, id, url, bitmap));
        } else {
            activity.getActivityHelper().showResponseError(response, R.string.text_save_failure);
        }
    }

    @Override
    public void onError(Exception e) {
        activity.getActivityHelper().handleException(e);
    }

    /**
     * Holds the filename given to the constructor; it becomes the url of the added picture.
     */
    private final String url;
    private final Bitmap bitmap;
    
    final StallsInfoActivity activity;
}
