/*
 * Confirm-button handler that submits the delivery only when validateDelivery() returns true; on
 * false, nothing further happens here.
 */
package com.zenratra.stalls.seller.app.order;

import android.view.View;

class OrderDeliveryConfirmClickListener implements View.OnClickListener {

    final OrderDeliveryActivity activity;

    OrderDeliveryConfirmClickListener(OrderDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateDelivery()) {
            activity.submitDelivery();
        }
    }
}
