/*
 * Click handler for the Done button on the release-success screen; it closes that screen with an
 * OK result through the activity helper.
 */
package com.zenratra.stalls.seller.app.product;

import android.view.View;

class DoneClickListener implements View.OnClickListener {

    
    final ProductReleaseSuccessActivity activity;

    
    DoneClickListener(ProductReleaseSuccessActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void onClick(View view) {
        activity.getActivityHelper().finishWithResultOk();
    }
}
