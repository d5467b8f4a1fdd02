/*
 * Touch handler for the editor's color grid. It consumes move events, so dragging does nothing
 * there, and returns false for every other action so taps still reach the item click listener.
 */
package com.zenratra.stalls.seller.app.product;

import android.view.MotionEvent;
import android.view.View;

class ColorGridTouchListener implements View.OnTouchListener {

    
    final ProductEditActivity activity;

    
    ColorGridTouchListener(ProductEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_MOVE == event.getAction()) {
            return true;
        }
        return false;
    }

}
