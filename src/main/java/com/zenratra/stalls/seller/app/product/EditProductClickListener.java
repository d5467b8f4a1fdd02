/*
 * Click handler that opens ProductEditActivity without a product id, so the editor starts in
 * new-product mode. Request code 217 lets the success screen finish with OK when the editor does.
 */
package com.zenratra.stalls.seller.app.product;

import android.content.Intent;
import android.view.View;

class EditProductClickListener implements View.OnClickListener {

    
    final ProductReleaseSuccessActivity activity;

    
    EditProductClickListener(ProductReleaseSuccessActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ProductEditActivity.class);
        activity.startActivityForResult(intent, 217);
    }

}
