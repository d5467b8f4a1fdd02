/*
 * Handles the reply to logging off one account item. It dismisses loading, then on success posts
 * LogoffResultRunnable to drop that item and redraw, or shows the server's failure message.
 */
package com.zenratra.stalls.seller.app.me;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 * 注销账号回调
 */
class LogoffCallback extends DelegatingCallback<ApiResponse> {

    /**
     * The account being logged off; LogoffResultRunnable removes this object from the activity's
     * list.
     */
    final LoginAccountSettingsActivity.AccountItem owner;

    LogoffCallback(final LoginAccountSettingsActivity.AccountItem owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final ApiResponse result, final RequestCallback.RequestState state) throws Exception {
        owner.activity.getActivityHelper().dismissLoading();
        if (result.isSuccess()) {
            // 成功注销账号
            owner.activity.mainHandler.post(new LogoffResultRunnable(this));
        } else {
            owner.activity.getActivityHelper().showResponseError(result, R.string.text_logof_failure);// 注销失败
        }
    }

    @Override
    public void onError(final Exception e) {
        owner.activity.getActivityHelper().handleException(e);
    }
}
