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
            // On failure, redBags keeps its previous content.
            this.redBags.addAll(RedBagAdapterBean.parseRedBagList(response.dataList));
        } else {
            this.activity.getPhotoLoader().showResponseError(response,
                    R.string.text_load_failure);
        }

        // Posted on both outcomes, so onLoadSuccess is always reached. After a failed refresh, the
        // list is rebuilt from whatever redBags still holds.
        this.activity.mainHandler.post(new RedBagListUpdateRunnable(this));
    }

    @Override
    public void onError(Exception e) {
        this.activity.onLoadError(e);
    }
}
