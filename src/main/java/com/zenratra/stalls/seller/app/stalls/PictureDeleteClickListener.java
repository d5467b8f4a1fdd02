/*
 * Click handler that reads a picture index from the clicked view's tag and asks its
 * StallsInfoActivity to delete that picture.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.view.View;

class PictureDeleteClickListener implements View.OnClickListener {
    final StallsInfoActivity activity;

    PictureDeleteClickListener(StallsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the picture's Integer index; a missing tag fails on unboxing.
        int idx = (Integer) v.getTag();
        activity.deletePicture(idx);
    }
}
