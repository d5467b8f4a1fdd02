/*
 * Handles the response to saving the user's information: it hides loading and shows a save success
 * or failure message. On success it posts SaveInfoNavigateRunnable to the main handler to move on.
 */
package com.zenratra.stalls.seller.app;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class SaveInfoCallback extends DelegatingCallback<ApiResponse> {
	final PerfectInformationActivity activity;
	/**
	 * The runnable is created once per callback and tied to it, so it reaches the activity through
	 * this callback's field.
	 */
	final Runnable successRunnable = new SaveInfoNavigateRunnable(this);
	
	SaveInfoCallback(PerfectInformationActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(ApiResponse apiResponse, RequestCallback.RequestState state)
			throws Exception {
		activity.getActivityHelper().dismissLoading();
		if (apiResponse.isSuccess()) {
			activity.getActivityHelper().showResponseError(apiResponse,
					R.string.text_save_successful);
			activity.mainHandler.post(successRunnable);
		} else {
			activity.getActivityHelper().showResponseError(apiResponse,
					R.string.text_save_failure);
		}
	}

	@Override
	public void onError(Exception ex) {
		activity.getActivityHelper().handleException(ex);
	}
}
