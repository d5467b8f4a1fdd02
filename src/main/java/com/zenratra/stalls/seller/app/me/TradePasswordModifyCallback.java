/*
 * Handles the reply to changing a trade password. It dismisses loading, then on success shows the
 * success text and posts TradePasswordModifyRunnable, or shows a save failure. The new password is
 * given to the runnable at construction.
 */
package com.zenratra.stalls.seller.app.me;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 * <p>
 * 修改成功之后
 * </p>
 */
class TradePasswordModifyCallback extends DelegatingCallback<ApiResponse> {

    final TradePasswordInputCheckActivity activity;
    final Runnable successRunnable;

    TradePasswordModifyCallback(final TradePasswordInputCheckActivity activity, final String password) {
        this.activity = activity;
        // The runnable is built once here, so the password passed at construction is the one
        // returned.
        this.successRunnable = new TradePasswordModifyRunnable(this, password);
    }

    @Override
    public void onSuccess(final ApiResponse result, final RequestCallback.RequestState state) throws Exception {
        activity.getActivityHelper().dismissLoading();
        if (result.isSuccess()) {
            activity.getActivityHelper().showResponseError(result, R.string.text_me_trade_password_modify_successful);// 交易密码修改成功
            activity.mainHandler.post(successRunnable);
        } else {
            activity.getActivityHelper().showResponseError(result, R.string.text_save_failure);// 保存失败
        }
    }

    @Override
    public void onError(final Exception e) {
        // Network and parse failures are passed to the activity helper.
        activity.getActivityHelper().handleException(e);
    }
}
