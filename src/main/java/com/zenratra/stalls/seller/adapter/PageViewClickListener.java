/*
 * Click handler that keeps the ProductAdapter which builds it and attaches it to each row's
 * page-view count text.
 */
package com.zenratra.stalls.seller.adapter;

import android.view.View;

class PageViewClickListener implements View.OnClickListener {
    final ProductAdapter adapter;

    PageViewClickListener(ProductAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
