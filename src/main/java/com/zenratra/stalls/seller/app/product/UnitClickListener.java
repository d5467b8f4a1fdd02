/*
 * Click handler that asks its ProductEditActivity to show the unit dialog; it keeps no state
 * besides that activity.
 */
package com.zenratra.stalls.seller.app.product;

import android.view.View;

class UnitClickListener implements View.OnClickListener {

    final ProductEditActivity activity;

    UnitClickListener(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The page action opens the unit choice dialog.
        activity.showUnitDialog();
    }
}
