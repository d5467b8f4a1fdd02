/*
 * Removes one product picture when its remove button is clicked, then refreshes and resizes the
 * picture grid.
 */
package com.zenratra.stalls.seller.app.product;

import android.view.View;

class PictureRemoveClickListener implements View.OnClickListener {

    final ProductEditActivity activity;

    PictureRemoveClickListener(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position as an Integer. Unboxing to int makes remove() use the index
        // overload, keeping the list and the adapter aligned.
        int position = (Integer)v.getTag();
        activity.pictures.remove(position);
        activity.pictureAdapter.removeAt(position);
        activity.pictureAdapter.notifyDataSetChanged();
        activity.adjustPictureGridHeight();
    }
}
