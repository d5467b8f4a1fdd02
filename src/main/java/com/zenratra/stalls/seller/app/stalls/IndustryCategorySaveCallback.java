/*
 * Handles the server reply to saving the chosen industry categories. On success it stores the ids
 * on the stalls info and then closes the activity with those ids as its result.
 */
package com.zenratra.stalls.seller.app.stalls;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class IndustryCategorySaveCallback extends DelegatingCallback<ApiResponse> {
    final StallsIndustryCategoryActivity activity;

    IndustryCategorySaveCallback(StallsIndustryCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestCallback.RequestState requestState) throws Exception {
        activity.getActivityHelper().dismissLoading();
        if (response.isSuccess()) {
            activity.getActivityHelper().showResponseError(response, R.string.text_save_successful);
            // The id list is flattened through its toString with the brackets stripped, so [3, 7]
            // is stored as "3, 7" and an empty list as an empty string.
            activity.getStallsInfo().storeCategoryCodes = activity.selectedIds.toString().replace("[", "").replace("]", "").trim();
            activity.getStallsInfo().save();
            activity.mainHandler.post(new SetResultAndFinishRunnable(this));
        } else {
            activity.getActivityHelper().showResponseError(response, R.string.text_save_failure);
        }
    }

    @Override
    public void onError(Exception e) {
        activity.getActivityHelper().handleException(e);
    }
}
