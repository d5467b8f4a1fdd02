/*
 * Removes the contact row stored as a tag on the clicked delete button.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.view.View;

import com.bellatro.android.util.NumberUtils;
import com.zenratra.stalls.seller.R;

class DeleteContactListener implements View.OnClickListener {
    DeleteContactListener(StallsEditContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View itemView = (View) v.getTag(R.id.tag_view);
        if (itemView == null)
            return;

        int idx = NumberUtils.getInt(v.getTag(R.id.tag_num), -1);
        // Take rows 1, 2 and 3 with a count of 3. Deleting row 3 drops the count to 2, so the next
        // row is 3 again. Deleting row 2 keeps the count at 3, so the next row is 4.
        if (idx == activity.contactCount) { // 若删除最后一个联系人，用减减方式
            activity.contactCount -= 1;
        }
        activity.contactContainer.removeView(itemView);
    }

    final StallsEditContactActivity activity;
}
