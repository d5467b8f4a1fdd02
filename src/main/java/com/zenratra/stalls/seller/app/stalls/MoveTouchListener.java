/*
 * Consumes only move events on the view it is attached to. Returning true for ACTION_MOVE keeps
 * those events from the view, and every other action passes through.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.view.MotionEvent;
import android.view.View;

class MoveTouchListener implements View.OnTouchListener {
    final StallsInfoActivity activity;

    MoveTouchListener(StallsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        return (MotionEvent.ACTION_MOVE == action);
    }
}
