/*
 * Handles the server reply to binding another login account. It dismisses loading and shows a
 * success or failure message. On success it reads the new account's id from the response's data
 * field into the activity, and a non-zero id posts BindOtherAccountNameRunnable to open the
 * name-input screen.
 */
package com.zenratra.stalls.seller.app.me;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 * <p>
 * 绑定其他账号
 * </p>
 */
class BindOtherAccountCallback extends DelegatingCallback<ApiResponse> {

    final BindOtherAccountValidateActivity activity;

    BindOtherAccountCallback(final BindOtherAccountValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final ApiResponse result, final RequestCallback.RequestState state) throws Exception {
        activity.getActivityHelper().dismissLoading();
        if (result.isSuccess()) {
            // 绑定账号成功
            activity.getActivityHelper().showResponseError(result, R.string.text_bind_successful);// 绑定成功！
            if (JSONUtils.isNotEmpty(result.json)) {
                // optLong returns 0 when data is missing or not numeric, so the check below skips
                // navigation. The id is stored on the activity because the posted runnable reads
                // it from there.
                activity.userId = result.json.optLong("data");
                if (activity.userId != 0) {
                    // 进入输入呢称页面
                    activity.mainHandler.post(new BindOtherAccountNameRunnable(this));
                }
            }
        } else {
            activity.getActivityHelper().showResponseError(result, R.string.text_bind_failure);// 绑定失败
        }
    }

    @Override
    public void onError(final Exception e) {
        // Network and parse failures are passed to the activity helper.
        activity.getActivityHelper().handleException(e);
    }
}
