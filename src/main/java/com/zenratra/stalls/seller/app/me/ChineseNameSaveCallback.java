/*
 * Handles the server reply to a name save started by ChineseNameSaveClickListener. A successful
 * reply dismisses loading, writes the sent name to the current user, calls save() on it and posts
 * ChineseNameFinishTask to the activity's mainHandler. A rejected reply shows the server error,
 * with a save-failure text as the fallback.
 */
package com.zenratra.stalls.seller.app.me;

import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.bellatro.client.android.cache.RequestCallbackAdapter;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 * The screen itself is reached through listener.activity.
 */
class ChineseNameSaveCallback extends RequestCallbackAdapter<ApiResponse> {
    final ChineseNameSaveClickListener listener;
    private final String name;

    ChineseNameSaveCallback(ChineseNameSaveClickListener listener, String name) {
        this.listener = listener;
        this.name = name;
    }

    @Override
    public void onSuccess(ApiResponse data, RequestState state) throws Exception {
        listener.activity.getActivityHelper().dismissLoading();
        if (data.isSuccess()) {
            // The local user changes only after the server confirms, so a rejected save leaves the
            // old name in place.
            listener.activity.getCurrentUser().name = name;
            listener.activity.getCurrentUser().save();
            listener.activity.mainHandler.post(new ChineseNameFinishTask(this));
        } else {
            listener.activity.getActivityHelper().showResponseError(data, R.string.text_save_failure);
        }
    }

    @Override
    public void onError(Exception ex) {
        listener.activity.getActivityHelper().handleException(ex);
    }
}
