/*
 * Loads a customer's orders into a staging list and hands them to the detail screen. On success it
 * parses dataList; otherwise it shows an error. In both cases it posts refreshRunnable, which
 * copies the staged items into the adapter and then empties them.
 */
package com.zenratra.stalls.seller.app.me;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.MyCustomerSimpleOrderAdapterBean;
import com.zenratra.stalls.seller.service.ApiResponse;

import java.util.ArrayList;

/**
 * 加载我的客户详情界面回调
 */
class MyCustomerOrdersCallback extends DelegatingCallback<ApiResponse> {

    final MyCustomerDetailActivity activity;
    /**
     * Staging list shared with MyCustomerOrdersRefreshRunnable: filled here, then drained there
     * after posting.
     */
    final ArrayList<MyCustomerSimpleOrderAdapterBean> items = new ArrayList<MyCustomerSimpleOrderAdapterBean>();
    final Runnable refreshRunnable = new MyCustomerOrdersRefreshRunnable(this);

    MyCustomerOrdersCallback(MyCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse result, RequestCallback.RequestState requestState) throws Exception {
        // Cleared even on failure, so a failed load posts an empty batch and the screen still
        // leaves its loading state.
        items.clear();
        if (result.isSuccess()) {
            items.addAll(MyCustomerSimpleOrderAdapterBean.parseList(result.dataList));
        } else {
            activity.getActivityHelper().showResponseError(result, R.string.text_load_failure);
        }
        activity.mainHandler.post(refreshRunnable);
    }

    @Override
    public void onError(Exception e) {
        // Errors go to the activity's own load-error handling rather than the helper.
        activity.onLoadError(e);
    }
}
