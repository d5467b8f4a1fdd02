/*
 * Closes the contact editor with result OK when the store refresh started by ContactSaveCallback
 * finishes. It overrides only onFinish, so the refreshed reply itself is not read here.
 */
package com.zenratra.stalls.seller.app.stalls;

import com.bellatro.client.android.cache.DelegatingCallback;

class UpdateContactRefreshCallback extends
        DelegatingCallback<com.zenratra.stalls.seller.service.ApiResponse> {
    UpdateContactRefreshCallback(ContactSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        callback.activity.getActivityHelper().finishWithResultOk();
    }

    final ContactSaveCallback callback;
}
