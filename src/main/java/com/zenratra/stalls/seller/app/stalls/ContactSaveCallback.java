/*
 * Handles the reply to a contact save. On success it shows the message but does not close the
 * screen itself: it asks the account service for the store again and leaves closing to
 * UpdateContactRefreshCallback. On failure the screen stays open with the failure text.
 */
package com.zenratra.stalls.seller.app.stalls;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class ContactSaveCallback extends
        DelegatingCallback<com.zenratra.stalls.seller.service.ApiResponse> {
    ContactSaveCallback(StallsEditContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestState state)
            throws Exception {
        activity.getActivityHelper().dismissLoading();
        if (response.isSuccess()) {
            activity.getActivityHelper().showResponseError(response, R.string.text_stalls_update_contact_success);
            // The callback passes itself so the refresh callback can reach the activity through
            // its activity field.
            activity.getAccountService().getStore(new UpdateContactRefreshCallback(this));
        } else {
            activity.getActivityHelper().showResponseError(response,
                    R.string.text_stalls_update_contact_fail);
        }

    }

    @Override
    public void onError(Exception e) {
        activity.getActivityHelper().handleException(e);
    }

    final StallsEditContactActivity activity;
}
