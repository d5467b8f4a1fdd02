/*
 * Stateless click handler for the delivery photo area that only asks OrderDeliveryActivity to show
 * its photo picker.
 */
package com.zenratra.stalls.seller.app.order;

import android.view.View;

class OrderDeliveryPhotoClickListener implements View.OnClickListener {

    final OrderDeliveryActivity activity;

    OrderDeliveryPhotoClickListener(OrderDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoPicker();
    }
}
