/*
 * Opens OrderDetailActivity for the tapped row of an order list, passing the order's id as an
 * intent extra.
 */
package com.zenratra.stalls.seller.app.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.adapter.bean.OrderAdapterBean;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final AbstractOrderActivity activity;

    OrderItemClickListener(AbstractOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转到订单详情
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // 订单信息
        OrderAdapterBean orderBean = (OrderAdapterBean) parent.getItemAtPosition(position);

        // This key must match the one OrderDetailActivity reads; if they differed, the detail
        // screen would load order id 0.
        intent.putExtra("extra_intOrderId", orderBean.mOrderId);

        activity.startActivity(intent);
    }

}
