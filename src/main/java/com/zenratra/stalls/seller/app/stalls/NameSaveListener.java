/*
 * Click handler that calls saveName on the store-name editor for every click of its view.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.view.View;

class NameSaveListener implements View.OnClickListener {
    NameSaveListener(StallsEditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveName();
    }

    final StallsEditNameActivity activity;
}
