/*
 * Handles the server's verdict on an entered trade password. Loading is dismissed first. A match
 * shows a validated message and posts passwordPassedTask. A mismatch posts a ClearPasswordRunnable
 * and shows an alert. Request errors go to the helper's exception handler.
 */
package com.zenratra.stalls.seller.app.me;

import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.bellatro.client.android.cache.RequestCallbackAdapter;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class TradePasswordCheckCallback extends RequestCallbackAdapter<ApiResponse>
{
	final TradePasswordInputCheckActivity activity;
	final Runnable passwordPassedTask;

	TradePasswordCheckCallback(TradePasswordInputCheckActivity activity, final String password) {
		this.activity = activity;
		// The task is built once here around the password, so the task posted after a match
		// carries the value that was checked.
		passwordPassedTask = new PasswordResultRunnable(this, password);
	}

	@Override
	public void onSuccess(ApiResponse data, RequestState state) throws Exception {
		activity.getActivityHelper().dismissLoading();
		if (data.isSuccess()) {
			activity.getActivityHelper().showResponseError(data, R.string.text_validate_successful);
			activity.mainHandler.post(passwordPassedTask);
		} else {
			activity.mainHandler.post(new ClearPasswordRunnable(this));
			activity.getActivityHelper().showResponseAlert(data, R.string.text_me_not_match_trade_password);
		}
	}

	@Override
	public void onError(Exception ex) {
		activity.getActivityHelper().handleException(ex);
	}
}
