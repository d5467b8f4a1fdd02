package com.zenratra.stalls.seller.app.order;

import android.view.View;

class AgreeRefundClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    AgreeRefundClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This click only sends the agree-refund request and starts no other screen.
        activity.agreeRefund();
    }
}
