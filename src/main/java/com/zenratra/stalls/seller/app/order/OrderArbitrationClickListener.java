/*
 * Opens OrderArbitrationActivity for the order held in OrderDetailActivity.orderBean. It passes
 * that order's id under "extra_intOrderId" and waits for the result under request code 223.
 */
package com.zenratra.stalls.seller.app.order;

import android.content.Intent;
import android.view.View;

class OrderArbitrationClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderArbitrationClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, OrderArbitrationActivity.class);
        intent.putExtra("extra_intOrderId", activity.orderBean.mOrderId);
        activity.startActivityForResult(intent, 223);
    }
}
