/*
 * Starts saving the product after the form passes validation. Before submitting, it resets
 * imageType to 0.
 */
package com.zenratra.stalls.seller.app.product;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final ProductEditActivity activity;

    SaveClickListener(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (activity.validateInput()) {
            // The reset happens only after validation, so a failed check leaves imageType
            // unchanged.
            activity.imageType = 0;
            activity.submitProduct();
        }
    }
}
