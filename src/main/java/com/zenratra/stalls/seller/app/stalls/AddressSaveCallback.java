/*
 * Handles the reply to an address save. Loading is dismissed before either branch. A successful
 * reply copies the picked province, city and district into StallsInfo, saves it and closes the
 * screen with result OK. A failed reply leaves the screen open with the failure text.
 */
package com.zenratra.stalls.seller.app.stalls;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback.RequestState;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;

class AddressSaveCallback extends
        DelegatingCallback<com.zenratra.stalls.seller.service.ApiResponse> {
    AddressSaveCallback(StallsEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response, RequestState state)
            throws Exception {
        activity.getActivityHelper().dismissLoading();
        if (response.isSuccess()) {
            activity.getActivityHelper().showResponseError(response, R.string.text_save_successful);
            // These three fields are set by ProvinceAdapter, CityAdapter and DistrictAdapter while
            // the user picks, so they hold the last selection made in the dialog.
            activity.getStallsInfo().setAreaFromParts(
                    activity.provinceArea, activity.cityArea, activity.districtArea);
            activity.getStallsInfo().save();
            activity.getActivityHelper().finishWithResultOk();
        } else {
            activity.getActivityHelper().showResponseError(response, R.string.text_save_failure);
        }
    }

    @Override
    public void onError(Exception e) {
        activity.getActivityHelper().handleException(e);
    }

    final StallsEditAddressActivity activity;
}
