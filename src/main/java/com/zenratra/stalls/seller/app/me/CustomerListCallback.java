/*
 * Receives one page of customers and hands it to the UI through the activity's mainHandler.
 * onSuccess fills the shared customers buffer, which is left empty after showing the error on a
 * rejected reply. It then posts refreshTask, which copies the buffer into the activity's adapter
 * and clears it. Request errors go to onLoadError.
 */
package com.zenratra.stalls.seller.app.me;

import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.bellatro.client.android.cache.RequestCallbackAdapter;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.MyCustomerAdapterBean;
import com.zenratra.stalls.seller.service.ApiResponse;

import java.util.ArrayList;

class CustomerListCallback extends RequestCallbackAdapter<ApiResponse> {
    final MyCustomersActivity activity;
    final ArrayList<MyCustomerAdapterBean> customers = new ArrayList<>();
    final Runnable refreshTask = new CustomerListRefreshTask(this);

    CustomerListCallback(MyCustomersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse data, RequestState state) throws Exception {
        // The buffer is cleared first, so a rejected reply posts an empty batch instead of the
        // previous page.
        customers.clear();
        if (data.isSuccess()) {
            customers.addAll(MyCustomerAdapterBean.parseList(data.dataList));
        } else {
            activity.getActivityHelper().showResponseError(data, R.string.text_load_failure);
        }
        activity.mainHandler.post(refreshTask);
    }

    @Override
    public void onError(Exception ex) {
        activity.onLoadError(ex);
    }
}
