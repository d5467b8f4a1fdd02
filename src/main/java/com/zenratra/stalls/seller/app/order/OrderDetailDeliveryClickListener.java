package com.zenratra.stalls.seller.app.order;

import android.view.View;

class OrderDetailDeliveryClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailDeliveryClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This click only reloads the order and starts no other screen.
        activity.refreshOrder();
    }
}
