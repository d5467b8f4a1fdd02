/*
 * Handles the reply to deleting one store picture chosen by its grid position. Loading is
 * dismissed first. On success the removal from the list and the grid is posted as a
 * RemovePictureRunnable through mainHandler; on failure nothing is removed.
 */
package com.zenratra.stalls.seller.app.stalls;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class PictureDeleteCallback extends
        DelegatingCallback<com.zenratra.stalls.seller.service.ApiResponse> {

    PictureDeleteCallback(StallsInfoActivity activity, int position) {
        this.activity = activity;
        // The position must still point at the same picture when the runnable runs, since it
        // indexes both pictures and the adapter.
        this.position = position;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestState state)
            throws Exception {
        activity.getActivityHelper().dismissLoading();
        // One message: the reply's own, else the success text, or on a failed reply the
        // delete-failure text.
        if (response.isSuccess()) {
            activity.getActivityHelper().showResponseError(response, R.string.text_delete_success);
            activity.mainHandler.post(new RemovePictureRunnable(this, position));
        } else {
            activity.getActivityHelper().showResponseError(response, R.string.text_delete_fail);
        }
    }

    @Override
    public void onError(Exception e) {
        activity.getActivityHelper().handleException(e);
    }

    private final int position;
    final StallsInfoActivity activity;
}
