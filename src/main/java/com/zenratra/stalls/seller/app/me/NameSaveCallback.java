/*
 * Handles the reply to saving a bound account's name. It dismisses loading, then on success posts
 * NameResultRunnable to return the name and close the screen, or shows a save-failure message.
 */
package com.zenratra.stalls.seller.app.me;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

/**
 * 昵称输入成功回调
 */
class NameSaveCallback extends DelegatingCallback<ApiResponse> {

    final BindAccountNameClickListener owner;
    /**
     * Kept only to pass on to NameResultRunnable; the reply itself is not read for the name.
     */
    private final String name;

    NameSaveCallback(final BindAccountNameClickListener owner, final String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public void onSuccess(final ApiResponse result, final RequestCallback.RequestState state) throws Exception {
        owner.inputActivity.getActivityHelper().dismissLoading();
        if (result.isSuccess()) {
            owner.inputActivity.mainHandler.post(new NameResultRunnable(this, name));
        } else {
            owner.inputActivity.getActivityHelper().showResponseError(result, R.string.text_save_failure);// 保存失败
        }
    }

    @Override
    public void onError(final Exception e) {
        owner.inputActivity.getActivityHelper().handleException(e);
    }
}
