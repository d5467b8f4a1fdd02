/*
 * Click handler for the two supply-type options in the product editor. The first option sets
 * supplyType to 1 and the second to 0, and each swaps the checked and unchecked icons so only the
 * chosen option looks selected. Clicks from any other view are ignored.
 */
package com.zenratra.stalls.seller.app.product;

import android.view.View;

import com.zenratra.stalls.seller.R;

class RadioClickListener implements View.OnClickListener {

    
    final ProductEditActivity activity;

    
    RadioClickListener(ProductEditActivity activity) {
        this.activity = activity;
    }

    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radio_1_layout: {
                activity.supplyType = 1;
                activity.radio1Image.setImageResource(R.drawable.ic_radio_ok);
                activity.radio2Image.setImageResource(R.drawable.ic_radio_no);
            } break;
            case R.id.radio_2_layout: {
                activity.supplyType = 0;
                activity.radio1Image.setImageResource(R.drawable.ic_radio_no);
                activity.radio2Image.setImageResource(R.drawable.ic_radio_ok);
            } break;
        }
    }

}
