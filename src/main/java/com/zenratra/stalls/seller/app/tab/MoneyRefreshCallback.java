/*
 * Result handler for the money refresh request of TabViewMoneyActivity, which routes the three
 * outcomes back through that activity's handler and helper.
 */
package com.zenratra.stalls.seller.app.tab;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 * On success the figures are redrawn through mainHandler. Failures show the response toast, and
 * exceptions go to handleException.
 */
class MoneyRefreshCallback extends DelegatingCallback<ApiResponse> {
    final TabViewMoneyActivity activity;

    MoneyRefreshCallback(TabViewMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestCallback.RequestState requestState) throws Exception {
        if (response.isSuccess()) {
            // The refresh is posted rather than run here, so the figures are redrawn when the
            // activity's mainHandler gets to it, on that handler's thread.
            activity.mainHandler.post(activity.refreshRunnable);
        } else {
            activity.getActivityHelper().showResponseAlert(response, null);
        }
    }

    @Override
    public void onError(Exception e) {
        activity.getActivityHelper().handleException(e);
    }
}
