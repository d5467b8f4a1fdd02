/*
 * Opens the industry category chooser with the product's current category ids, so the choice comes
 * back to the edit activity under request code 225.
 */
package com.zenratra.stalls.seller.app.product;

import android.content.Intent;
import android.view.View;

import com.zenratra.stalls.seller.app.IndustryCategoryActivity;

class IndustryCategoryClickListener implements View.OnClickListener {

    final ProductEditActivity activity;

    IndustryCategoryClickListener(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getHostActivity(), IndustryCategoryActivity.class);
        // The current selection goes along so the chooser can show what is already chosen.
        intent.putIntegerArrayListExtra("extra_stringChoosedIndustry", activity.categoryIds);
        activity.startActivityForResult(intent, 225);
    }
}
