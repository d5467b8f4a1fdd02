package com.zenratra.stalls.seller.app.product;

import android.view.View;

class PageActionClickListener implements View.OnClickListener {

    final ProductEditActivity activity;

    PageActionClickListener(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The page action opens the unit choice dialog.
        activity.showUnitDialog();
    }
}
