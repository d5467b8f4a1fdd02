/*
 * Ends the category activity with RESULT_OK and an intent whose "result_stringChoosedIndustry"
 * extra carries the selected category ids. It reaches the activity through the save callback that
 * posted it.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.app.Activity;
import android.content.Intent;

class SetResultAndFinishRunnable implements Runnable {
    final IndustryCategorySaveCallback callback;

    SetResultAndFinishRunnable(IndustryCategorySaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Intent data = new Intent();
        data.putIntegerArrayListExtra("result_stringChoosedIndustry", callback.activity.selectedIds);
        callback.activity.setResult(Activity.RESULT_OK, data);
        callback.activity.finish();
    }
}
