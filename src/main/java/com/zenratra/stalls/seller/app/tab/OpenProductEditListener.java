/*
 * Click handler that opens the product editor empty, with no SKU or id extras, under request code
 * 217, the same code ProductItemClickListener uses when editing an existing product.
 */
package com.zenratra.stalls.seller.app.tab;

import android.content.Intent;
import android.view.View;

import com.zenratra.stalls.seller.app.product.ProductEditActivity;

/**
 * 添加商品事件监听
 *
 */
class OpenProductEditListener implements View.OnClickListener{

    final TabViewStallsActivity activity;

    OpenProductEditListener(TabViewStallsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProductEditActivity.class);
        activity.startActivityForResult(intent, 217);
    }
}
