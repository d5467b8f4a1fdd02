/*
 * Overrides only onFinish: when the request finishes it posts the activity's refreshStallsRunnable
 * to the main handler, leaving success and error handling to the base class.
 */
package com.zenratra.stalls.seller.app.tab;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 *
 * 刷新回调
 */
class StallsRefreshCallback extends DelegatingCallback<ApiResponse> {

    final TabViewStallsActivity activity;

    StallsRefreshCallback(TabViewStallsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.mainHandler.post(activity.refreshStallsRunnable);
    }

}
