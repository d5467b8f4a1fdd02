/*
 * Deletes one minimum-order-quantity row when its remove button is clicked, and lowers the row
 * count to match.
 */
package com.zenratra.stalls.seller.app.product;

import android.view.View;

import com.zenratra.stalls.seller.R;

class MoqRemoveClickListener implements View.OnClickListener {

    final ProductEditActivity activity;

    MoqRemoveClickListener(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ProductDataBinder stores the row view in the button's tag under this key. A button
        // without that tag does nothing.
        final View view = (View) v.getTag(R.id.product_moq_viewGroup);
        if (view != null) {
            activity.moqCount --;
            activity.moqGroup.removeView(view);
            activity.moqGroup.invalidate();
        }
    }
}
