/*
 * Receives the bank-card list for the bank list screen. A successful response is parsed into
 * bankCards, and BankListUpdateRunnable is posted to apply it. A failed response only shows the
 * load-failure message. Both paths then call onLoadSuccess, and exceptions go to onLoadError.
 */
package com.zenratra.stalls.seller.app.payaccount;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.BankCardAdapterBean;
import com.zenratra.stalls.seller.service.ApiResponse;

import java.util.ArrayList;

class BankListLoadCallback extends DelegatingCallback<ApiResponse> {
    final MyBankListActivity activity;

    final  ArrayList<BankCardAdapterBean>  bankCards = new ArrayList<BankCardAdapterBean>();

    BankListLoadCallback(MyBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final ApiResponse response, final RequestCallback.RequestState state) throws Exception {
        if (response.isSuccess()) {
            this.bankCards.clear();

            // An empty dataList leaves the buffer empty, but the update is still posted, so a
            // refresh clears the cards that are shown.
            if (JSONUtils.isNotEmpty(response.dataList)) {
                this.bankCards.addAll(BankCardAdapterBean.parseList(this.activity, response.dataList));
            }

            this.activity.mainHandler.post(new BankListUpdateRunnable(this));
        } else {
            this.activity.getActivityHelper().showResponseError(response, R.string.text_load_failure);
        }

        // This runs before the posted update, because post only queues that update.
        this.activity.onLoadSuccess(this.activity.refreshing, true);
    }

    @Override
    public void onError(Exception e) {
        this.activity.onLoadError(e);
    }
}
