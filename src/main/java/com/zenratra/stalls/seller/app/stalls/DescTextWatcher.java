/*
 * Text watcher that rewrites the activity's count text after every edit of the description.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenratra.stalls.seller.R;

/**
 * Shows the description's length in the counter as it is typed.
 */
class DescTextWatcher implements TextWatcher {

    final StallsEditDescActivity activity;

    DescTextWatcher(StallsEditDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is taken from the whole text after the edit, so typing, pasting and deleting
        // all land here; for example "abc" passes 3 to the format string.
        activity.countText.setText(activity.getString(R.string.text_stalls_input_count, s.length()));
    }
}
