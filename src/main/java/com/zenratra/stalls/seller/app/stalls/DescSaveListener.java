/*
 * Click handler that calls saveDesc on the description editor for every click of its view.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.view.View;

class DescSaveListener implements View.OnClickListener {
    DescSaveListener(StallsEditDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveDesc();
    }

    final StallsEditDescActivity activity;
}
