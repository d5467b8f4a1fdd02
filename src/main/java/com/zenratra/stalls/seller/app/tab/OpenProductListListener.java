/*
 * Click handler, bound to the order tab activity rather than the stalls tab, that opens the
 * product list and expects a result back under request code 226.
 */
package com.zenratra.stalls.seller.app.tab;

import android.content.Intent;
import android.view.View;

import com.zenratra.stalls.seller.app.product.ProductListActivity;

/// 打开商品列表事件
class OpenProductListListener implements View.OnClickListener{

    final TabViewOrderActivity activity;

    OpenProductListListener(TabViewOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, ProductListActivity.class);
        activity.startActivityForResult(intent, 226);
    }
}
