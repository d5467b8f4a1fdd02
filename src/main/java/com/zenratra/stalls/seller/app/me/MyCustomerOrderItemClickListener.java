/*
 * Opens the order detail screen for a tapped order in a customer's order list, passing the order's
 * id under extra_intOrderId.
 */
package com.zenratra.stalls.seller.app.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.adapter.bean.MyCustomerSimpleOrderAdapterBean;
import com.zenratra.stalls.seller.app.order.OrderDetailActivity;

/**
 * 点击订单跳入订单详细
 */
class MyCustomerOrderItemClickListener implements AdapterView.OnItemClickListener {

    final MyCustomerDetailActivity activity;

    MyCustomerOrderItemClickListener(final MyCustomerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // A position without data yields null and is skipped, so no detail screen opens without an
        // order id.
        MyCustomerSimpleOrderAdapterBean item = (MyCustomerSimpleOrderAdapterBean) adapterView.getItemAtPosition(position);
        if (item != null) {
            final Intent intent = new Intent(activity, OrderDetailActivity.class);
            intent.putExtra("extra_intOrderId", item.orderID);
            activity.startActivity(intent);
        }
    }
}
