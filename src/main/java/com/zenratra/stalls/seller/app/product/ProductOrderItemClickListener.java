/*
 * Opens order creation for the product tapped in the list. The whole product bean is passed as an
 * extra, and the result returns under request code 226.
 */
package com.zenratra.stalls.seller.app.product;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;
import com.zenratra.stalls.seller.app.order.OrderCreateActivity;

class ProductOrderItemClickListener implements AdapterView.OnItemClickListener {

    final ProductListActivity activity;

    ProductOrderItemClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ProductAdapterBean bean = (ProductAdapterBean) adapterView.getItemAtPosition(position);
        // A position with no item, such as a header or footer row, returns null and is ignored.
        if (bean != null) {
            final Intent intent = new Intent();
            intent.setClass(activity, OrderCreateActivity.class);
            // The whole bean travels in the intent, so the order screen needs no second lookup.
            // The bean type must be Serializable or Parcelable for putExtra to accept it.
            intent.putExtra("extra_product_bean", bean);
            activity.startActivityForResult(intent, 226);
        }
    }
}
