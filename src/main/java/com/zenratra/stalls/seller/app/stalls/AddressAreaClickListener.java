/*
 * Click handler that opens the area picker dialog on the edit-address screen for every click.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.view.View;

class AddressAreaClickListener implements View.OnClickListener {
    AddressAreaClickListener(StallsEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAreaDialog();
    }

    final StallsEditAddressActivity activity;
}
