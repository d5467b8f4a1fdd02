package com.zenratra.stalls.seller.app.me;

import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.bellatro.client.android.cache.RequestCallbackAdapter;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 * The field named activity holds the click listener; the screen itself is reached through
 * activity.activity.
 */
class ChineseNameSaveCallback extends RequestCallbackAdapter<ApiResponse> {
    final ChineseNameSaveClickListener activity;
    private final String name;

    ChineseNameSaveCallback(ChineseNameSaveClickListener _activity, String name) {
        activity = _activity;
        this.name = name;
    }

    @Override
    public void onSuccess(ApiResponse data, RequestState state) throws Exception {
        // Progress is hidden before branching, so neither outcome leaves the spinner showing.
        activity.activity.getActivityHelper().dismissLoading();
        if (data.isSuccess()) {
            // The local user record is changed and saved only after the server accepts the new
            // name.
            activity.activity.getCurrentUser().name = name;
            activity.activity.getCurrentUser().save();
            // Going through mainHandler makes setResult and finish run on the main thread.
            activity.activity.mainHandler.post(new ChineseNameFinishTask(this));
        } else {
            activity.activity.getActivityHelper().showResponseError(data, R.string.text_save_failure);
        }
    }

    @Override
    public void onError(Exception ex) {
        activity.activity.getActivityHelper().handleException(ex);
    }
}
