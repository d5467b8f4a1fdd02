/*
 * Opens ProductEditActivity for the product shown in OrderDetailActivity. It passes the SKU and
 * product id from productBean as extras and expects the result back in the detail activity under
 * request code 217.
 */
package com.zenratra.stalls.seller.app.order;

import android.content.Intent;
import android.view.View;

import com.zenratra.stalls.seller.app.product.ProductEditActivity;

class OrderDetailProductEditClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailProductEditClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ProductEditActivity.class);
        intent.putExtra("extra_product_sku", activity.productBean.mSKU);
        intent.putExtra("extra_product_id", activity.productBean.mProductId);
        activity.startActivityForResult(intent, 217);
    }
}
