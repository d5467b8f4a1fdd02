/*
 * Handles the response to a verification-code request and drives the button countdown. onStart
 * sets countdownSeconds to 30, which CountdownTask shows and decrements on each tick. Success
 * starts those ticks a second later, while a failed response or an exception posts a task that
 * restores the button.
 */
package com.zenratra.stalls.seller;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.service.ApiResponse;

class GetCodeCallback extends DelegatingCallback<ApiResponse> {
	final AbstractCheckInputPhoneCodeValidateActivity activity;
	int countdownSeconds;
	final Runnable countdownTask = new CountdownTask(this);
	final long intervalMillis;

	GetCodeCallback(AbstractCheckInputPhoneCodeValidateActivity activity) {
		this.activity = activity;
		intervalMillis = 1000L;
	}

	@Override
	public void onStart() {
		// Each new request restarts the countdown from 30.
		countdownSeconds = 30;
	}

	@Override
	public void onSuccess(ApiResponse response, RequestCallback.RequestState requestState) throws Exception {
		if (response.isSuccess()) {
			activity.getActivityHelper().showResponseError(response, R.string.text_get_verification_code_success);
			// The first tick runs after intervalMillis, 1000 ms, so (30) appears one second after
			// success.
			activity.mainHandler.postDelayed(countdownTask, intervalMillis);
		} else {
			String msg = activity.getString(R.string.text_get_failure);
			// account already exists
			if(response.code == 100004){
				msg = activity.getString(R.string.text_me_bind_user_account_is_exists_can_not_be_bind);
			}
			activity.getActivityHelper().showResponseMessage(response, msg);
			activity.mainHandler.post(new ResetGetCodeTask(this));
		}
	}


	@Override
	public void onError(Exception ex) {
		activity.getActivityHelper().handleException(ex);
		activity.mainHandler.post(new GetCodeFailureTask(this));
	}
}
