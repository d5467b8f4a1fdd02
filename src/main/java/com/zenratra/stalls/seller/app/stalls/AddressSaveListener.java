/*
 * Click handler that calls saveAddress on the edit-address screen for every click of its view.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.view.View;

class AddressSaveListener implements View.OnClickListener {
    AddressSaveListener(StallsEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAddress();
    }

    final StallsEditAddressActivity activity;
}
