/*
 * Dialog button handler that reads the three picked area levels from its StallsEditAddressActivity
 * and writes them into that activity's area text.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.content.DialogInterface;
import android.graphics.Color;

/**
 * Copies the picked areas into the area text when the picker dialog button is pressed.
 */
class AreaPickerOkListener implements DialogInterface.OnClickListener {

    AreaPickerOkListener(StallsEditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text changes only when all three levels are set.
        if (activity.provinceArea == null || activity.cityArea == null || activity.districtArea == null)
            return;

        // Each Area is shown through its string form, joined as province,city,district.
        activity.areaText.setText(activity.provinceArea + "," + activity.cityArea + ","
                + activity.districtArea);
        // Black is set only here, after a full choice; an incomplete choice leaves both the text
        // and its colour as they were.
        activity.areaText.setTextColor(Color.BLACK);
    }

    final StallsEditAddressActivity activity;
}
