/*
 * Handles the cash-out response on the screen that adds a new card while paying. On success it
 * subtracts the amount from the account balance, keeps paymentDateMillis from the response json
 * and posts successRunnable, which opens the completion screen. On failure it shows the
 * operation-failure message, and exceptions go to handleException.
 */
package com.zenratra.stalls.seller.app.payaccount;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class GetCashNowWithAddBankCardCallback extends DelegatingCallback<ApiResponse> {
    final GetCashNowWithAddBankCardActivity activity;

    String paymentTime = null;

    /**
     * Created once with this callback, so each posted run reads the paymentTime and amount that
     * are current when it runs.
     */
    final Runnable successRunnable = new GetCashNowWithAddBankCardCompleteRunnable(this);

    GetCashNowWithAddBankCardCallback(GetCashNowWithAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final ApiResponse response, final RequestCallback.RequestState state) throws Exception {
        this.activity.getActivityHelper().dismissLoading();
        if (response.isSuccess()) {
            this.activity.getBankAccount().balance -= this.activity.amount;

            if (JSONUtils.isNotEmpty(response.json)) {
                this.paymentTime = response.json.optString("paymentDateMillis");
            }

            this.activity.mainHandler.post(this.successRunnable);
        } else {
            this.activity.getActivityHelper().showResponseError(response, R.string.text_do_failure);
        }
    }

    @Override
    public void onError(Exception e) {
        this.activity.getActivityHelper().handleException(e);
    }
}
