/*
 * Applies the unit picked in the unit dialog: it stores the unit, shows it and closes the dialog.
 */
package com.zenratra.stalls.seller.app.product;

import android.content.DialogInterface;
import android.graphics.Color;

class UnitChoiceListener implements DialogInterface.OnClickListener {

    final ProductEditActivity activity;

    UnitChoiceListener(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // Position indexes the activity's units array, so the dialog items must be listed in the
        // same order.
        activity.unit = activity.units[position];
        activity.unitText.setText(activity.unit);
        // Once a unit is chosen, its text is shown in black.
        activity.unitText.setTextColor(Color.BLACK);
        dialog.dismiss();
    }
}
