/*
 * Opens the web preview page for one product: the clicked view's tag holds the adapter position,
 * which picks the bean whose SKU builds the product URL. It starts with a plain startActivity, not
 * the slide transition used for the store preview.
 */
package com.zenratra.stalls.seller.app.tab;

import android.content.Intent;
import android.view.View;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;
import com.zenratra.stalls.seller.app.WebContentActivity;

/// 商品预览事件监听
class ProductPreviewListener implements View.OnClickListener {

    final TabViewStallsActivity activity;

    ProductPreviewListener(TabViewStallsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The view must carry an Integer tag; a missing tag fails when unboxed.
        int position = (Integer) view.getTag();

        final ProductAdapterBean productAdapterBean = (ProductAdapterBean) activity.productAdapter.getBean(position);

        Intent intent = new Intent(activity.getHostActivity(), WebContentActivity.class);
        intent.putExtra("extra_url", activity.getApiUrls().productUrl(productAdapterBean.mSKU));
        intent.putExtra("extra_labelTitle", activity.getString(R.string.text_product_preview));
        activity.startActivity(intent);
    }
}
