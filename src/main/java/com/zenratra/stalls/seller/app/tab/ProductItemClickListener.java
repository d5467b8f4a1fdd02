/*
 * Opens the product editor for a tapped list item, passing that product's SKU and id, under
 * request code 217, the same code used for adding a product, so both results arrive under one
 * code.
 */
package com.zenratra.stalls.seller.app.tab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;
import com.zenratra.stalls.seller.app.product.ProductEditActivity;

/**
 * 商品条目点击事件监听
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final TabViewStallsActivity activity;
    ProductItemClickListener(TabViewStallsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        ProductAdapterBean product = (ProductAdapterBean) adapterView.getItemAtPosition(position);

        // A null item is skipped without opening anything.
        if (product != null) {
            Intent intent = new Intent();
            intent.setClass(activity, ProductEditActivity.class);
            intent.putExtra("extra_product_sku", product.mSKU);
            intent.putExtra("extra_product_id", product.mProductId);
            activity.startActivityForResult(intent, 217);
        }
    }
}
