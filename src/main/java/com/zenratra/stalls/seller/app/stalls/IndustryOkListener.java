/*
 * Click handler that calls saveIndustries on the industry category screen for every click of the
 * view it is bound to.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.view.View;

class IndustryOkListener implements View.OnClickListener {
    IndustryOkListener(StallsIndustryCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveIndustries();
    }

    final StallsIndustryCategoryActivity activity;
}
