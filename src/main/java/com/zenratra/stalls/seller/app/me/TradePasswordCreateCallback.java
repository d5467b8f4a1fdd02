/*
 * Handles the reply to creating a trade password. It dismisses loading, then on success shows the
 * success text and posts TradePasswordCreateRunnable, or shows a save failure. The password is
 * handed to the runnable at construction so it can be returned once the server accepts it.
 */
package com.zenratra.stalls.seller.app.me;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 * <p>
 * 创建成功之后的回调
 * </p>
 */
class TradePasswordCreateCallback extends DelegatingCallback<ApiResponse> {

    final TradePasswordInputCheckActivity activity;
    final Runnable successRunnable;

    TradePasswordCreateCallback(final TradePasswordInputCheckActivity activity, final String password) {
        this.activity = activity;
        // Built once, so the password given here is exactly the one returned to the caller.
        this.successRunnable = new TradePasswordCreateRunnable(this, password);
    }

    @Override
    public void onSuccess(final ApiResponse result, final RequestCallback.RequestState state) throws Exception {
        activity.getActivityHelper().dismissLoading();
        if (result.isSuccess()) {
            activity.getActivityHelper().showResponseError(result, R.string.text_me_trade_password_create_successful);// 交易密码创建成功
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
