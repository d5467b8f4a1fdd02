/*
 * Posted after the server accepts a new name; it reports RESULT_OK to the calling screen and then
 * closes this one.
 */
package com.zenratra.stalls.seller.app.me;

import android.app.Activity;

class ChineseNameFinishTask implements Runnable {
    final ChineseNameSaveCallback owner;

    ChineseNameFinishTask(ChineseNameSaveCallback _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        owner.listener.activity.setResult(Activity.RESULT_OK);
        owner.listener.activity.finish();
    }
}
