/*
 * Handles the bank-card list request behind a cash-out: on success it fills bankCards and posts
 * CashOutLauncher to the activity's main handler, and that launcher reads the same list to pick
 * the next screen. The list is cleared on start and again on each success, so a failed response
 * leaves it empty and no launch happens.
 */
package com.zenratra.stalls.seller.app.tab;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.BankCardAdapterBean;
import com.zenratra.stalls.seller.service.ApiResponse;

import java.util.ArrayList;

/**
 * 加载银行卡回调函数
 *
 */
class BankCardLoadCallback extends DelegatingCallback<ApiResponse>{


    final TabViewMoneyActivity activity;

    /**
     * Shared with CashOutLauncher through its owner reference; it stays an ArrayList of parcelable
     * beans because it is passed whole as an intent extra.
     */
    final ArrayList<BankCardAdapterBean> bankCards = new ArrayList<>();
    final Runnable onLoadedRunnable = new CashOutLauncher(this);

    BankCardLoadCallback(TabViewMoneyActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        bankCards.clear();
    }

    @Override
    public void onSuccess(ApiResponse result, RequestState requestState) throws Exception {
        activity.getActivityHelper().dismissLoading();
        bankCards.clear();
        if(result.isSuccess()){

            // Fill the list before posting the launcher, since the launcher reads it when it runs.
            bankCards.addAll(BankCardAdapterBean.parseList(activity, result.dataList));
                    /// 延迟跳转
            activity.mainHandler.post(onLoadedRunnable);
                } else {
            activity.getActivityHelper().showResponseError(result, R.string.text_load_failure);
                }
    }

    @Override
    public void onError(Exception ex) {
        activity.getActivityHelper().handleException(ex);
    }
}
