/*
 * Does not read the profile response. When the request finishes, it posts the Me tab's refresh
 * runnable to the main handler so the views are refilled from the current user.
 */
package com.zenratra.stalls.seller.app.tab;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.zenratra.stalls.seller.service.ApiResponse;

class MeRefreshCallback extends DelegatingCallback<ApiResponse> {
    final TabViewMeActivity activity;

    MeRefreshCallback(TabViewMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.mainHandler.post(activity.refreshRunnable);
    }
}
