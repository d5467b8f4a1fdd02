/*
 * Handles the result of saving a new bank card. On success it closes the loading indicator, shows
 * the save-successful message and posts AddBankCardFinishRunnable through the activity's
 * mainHandler to close the screen. A failed response shows the save-failure message and leaves the
 * screen open.
 */
package com.zenratra.stalls.seller.app.payaccount;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 * Handles the save-card response. It reaches the activity through the click listener.
 */
class AddBankCardCallback extends DelegatingCallback<ApiResponse> {
    final AddBankCardClickListener listener;

    AddBankCardCallback(AddBankCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(final ApiResponse response, final RequestCallback.RequestState state) throws Exception {
        this.listener.activity.getActivityHelper().dismissLoading();

        if (response.isSuccess()) {
            this.listener.activity.getActivityHelper().showResponseError(response,
                    R.string.text_save_successful);
            // Finishing is queued on mainHandler instead of being done here, so it runs after this
            // callback returns.
            this.listener.activity.mainHandler.post(new AddBankCardFinishRunnable(this));
        } else {
            this.listener.activity.getActivityHelper().showResponseError(response,
                    R.string.text_save_failure);
        }
    }

    @Override
    public void onError(final Exception e) {
        this.listener.activity.getActivityHelper().handleException(e);
    }
}
