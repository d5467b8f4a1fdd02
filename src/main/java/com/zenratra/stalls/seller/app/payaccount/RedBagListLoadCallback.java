/*
 * Receives the red bag list for the cash bag screen. A successful response is parsed into the
 * redBags buffer, and RedBagListUpdateRunnable is posted; it updates the adapter and then ends the
 * load. A failed response takes the path described in the comment below, and exceptions go to
 * onLoadError.
 */
package com.zenratra.stalls.seller.app.payaccount;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.RedBagAdapterBean;
import com.zenratra.stalls.seller.service.ApiResponse;

import java.util.ArrayList;

class RedBagListLoadCallback extends DelegatingCallback<ApiResponse> {
    final MyCashBagListActivity activity;

    final ArrayList<RedBagAdapterBean> redBags = new ArrayList<RedBagAdapterBean>();

    RedBagListLoadCallback(MyCashBagListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final ApiResponse response, final RequestCallback.RequestState state) throws Exception {
        if (response.isSuccess()) {
            this.redBags.clear();
            // The buffer is cleared first so that a reused callback does not carry items from an
            // earlier response.
            this.redBags.addAll(RedBagAdapterBean.parseRedBagList(response.dataList));
            this.activity.mainHandler.post(new RedBagListUpdateRunnable(this));
        } else {
            this.activity.getActivityHelper().showResponseError(response,
                    R.string.text_load_failure);
            // On failure the list keeps the red bags it shows, and only the load ends.
            this.activity.onLoadSuccess(this.activity.refreshing, true);
        }
    }

    @Override
    public void onError(Exception e) {
        this.activity.onLoadError(e);
    }
}
