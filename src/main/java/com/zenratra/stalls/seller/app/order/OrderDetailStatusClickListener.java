/*
 * Routes a tap on the order status control by orderBean.mOrderStatus. Status 0 opens
 * OrderUpdateMoneyActivity with the whole order bean, status 2 opens OrderDeliveryActivity with
 * only the order id, and status 5 drops processMenu down under the tapped view. Every other status
 * does nothing.
 */
package com.zenratra.stalls.seller.app.order;

import android.content.Intent;
import android.view.View;

class OrderDetailStatusClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailStatusClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (activity.orderBean.mOrderStatus) {
            case 0: {
                intent = new Intent();
                intent.setClass(activity, OrderUpdateMoneyActivity.class);
                // The bean object itself is put as an extra, so its type must be one that Intent
                // extras accept, such as Parcelable or Serializable.
                intent.putExtra("extra_intOrderBean", activity.orderBean);
                activity.startActivityForResult(intent, 224);
                break;
            }

            case 2: {
                intent = new Intent();
                intent.setClass(activity, OrderDeliveryActivity.class);
                intent.putExtra("extra_intOrderId", activity.orderBean.mOrderId);
                activity.startActivityForResult(intent, 220);
                break;
            }

            case 5: {
                activity.processMenu.showAsDropDown(v);
                break;
            }
        }
    }
}
