/*
 * Toggles an industry tag view between selected and unselected and keeps the activity's
 * selectedIds and selectedParentIds and the tag's styling in step. Through activity.exclusiveView,
 * clicks here leave at most one tag whose parent id is 4 selected. After each click the activity
 * refreshes its item states.
 */
package com.zenratra.stalls.seller.app;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.support.basedata.CategoryRepository.Category;

class IndustryTagClickListener implements OnClickListener {
	final IndustryCategoryActivity activity;

	IndustryTagClickListener(IndustryCategoryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View currentView) {
		TextView tagView = (TextView) currentView;
		// The view's plain tag holds selectedTagMarker while the tag is selected; the Category
		// itself sits under R.id.tag_data.
		final Object currentTag = tagView.getTag();
		final Category category = (Category) currentView.getTag(R.id.tag_data);
		final Integer id = category.id;
		final Integer parentId = category.parentId;
		// equals is called on the marker, so a null tag simply reads as unselected.
		if (IndustryCategoryActivity.selectedTagMarker.equals(currentTag)) {
			tagView.setTag(null);
			tagView.setBackgroundResource(R.drawable.orange_corner_border_button_background);
			tagView.setTextColor(activity.getResources()
					.getColorStateList(
							R.drawable.orange_to_white_text_color_background));

			// 删除该标签的信息
			if (activity.selectedIds.contains(id)) {
				// id is an Integer, so this picks remove(Object) and drops the value, not the
				// element at that index.
				activity.selectedIds.remove(id);
				activity.selectedParentIds.remove(parentId);
			}
		} else {
			tagView.setTag(IndustryCategoryActivity.selectedTagMarker);
			tagView.setBackgroundResource(R.drawable.shape_corner_orange_border_button_focus_background);
			tagView.setTextColor(Color.WHITE);

			// 添加该标签到已选择集合中
			if (!activity.selectedIds.contains(id)) {
				activity.selectedIds.add(id);
				activity.selectedParentIds.add(parentId);
			}

			// 该类选项只能有一个被选中
			final Integer intentionalCustomization = 4;
			// The ids are compared as ints, so Integer caching or identity does not matter.
			if (parentId.intValue()== intentionalCustomization.intValue()) {
				// A second parent-4 tag unselects the earlier one and removes its ids. For
				// example, with tags A then B both under parent 4, clicking B clears A's style and
				// id and makes B the exclusive view.
				if (activity.exclusiveView != null
						&& tagView != activity.exclusiveView) {
					Category exclusiveCategory = (Category) activity.exclusiveView.getTag(R.id.tag_data);
					final Integer exclusiveId = exclusiveCategory.id;
					final Integer exclusiveParentId = exclusiveCategory.parentId;

					// 删除独家的选择项
					if (activity.selectedIds.contains(exclusiveId)) {
						activity.selectedIds.remove(exclusiveId);
						activity.selectedParentIds.remove(exclusiveParentId);
					}
					activity.exclusiveView.setTag(null);
					activity.exclusiveView
							.setBackgroundResource(R.drawable.orange_corner_border_button_background);
					activity.exclusiveView.setTextColor(activity.getResources()
							.getColorStateList(
									R.drawable.orange_to_white_text_color_background));
				}

				// 设置新的独家选择项
				activity.exclusiveView = tagView;
			}
		}

		// 刷新已选项记录
		activity.refreshItemStates();
	}
}
