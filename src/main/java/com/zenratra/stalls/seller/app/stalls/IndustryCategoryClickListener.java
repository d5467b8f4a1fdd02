/*
 * Toggles a category label between selected and unselected on each tap and keeps the activity's
 * selectedIds in step. The plain tag holds the selection marker, and the R.id.tag_data tag holds
 * the Category whose id is added or removed.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.support.basedata.CategoryRepository.Category;

class IndustryCategoryClickListener implements View.OnClickListener {
    final StallsIndustryCategoryActivity activity;

    IndustryCategoryClickListener(StallsIndustryCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TextView tv = (TextView) v;
        Object value = tv.getTag();
        Category category = (Category) v.getTag(R.id.tag_data);
        Integer categoryId = category.id;

        // A label counts as selected only while its plain tag equals the shared marker. Resetting
        // the tag to null on deselect is what lets the next tap select it again.
        if (StallsIndustryCategoryActivity.selectedTag.equals(value)) {
            tv.setTag(null);
            tv.setBackgroundResource(R.drawable.orange_corner_border_button_background);
            tv.setTextColor(activity.getResources().getColorStateList(R.drawable.orange_to_white_text_color_background));
            // categoryId is a boxed Integer, so remove takes the value and not an index: id 5
            // removes the entry 5, not the sixth element.
            if (activity.selectedIds.contains(categoryId)) {
                activity.selectedIds.remove(categoryId);
            }
        } else {
            tv.setTag(StallsIndustryCategoryActivity.selectedTag);
            tv.setBackgroundResource(R.drawable.shape_corner_orange_border_button_focus_background);
            tv.setTextColor(Color.WHITE);
            if (!activity.selectedIds.contains(categoryId)) {
                activity.selectedIds.add(categoryId);
            }
        }
    }
}
