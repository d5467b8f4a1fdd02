/*
 * Click handler that calls saveContacts on the contact editor for every click of its view.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.view.View;

class SaveContactListener implements View.OnClickListener {
    SaveContactListener(StallsEditContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveContacts();
    }

    final StallsEditContactActivity activity;
}
