/*
 * Shows a three-level category picker and keeps conflicting choices disabled. Top-level categories
 * (parent 0) become headings, their children become subheadings, and the children's children
 * become tappable buttons, four per row. onCreate loads the preselected ids from the intent into
 * selectedIds and derives selectedParentIds from them. It then builds the views and calls
 * refreshItemStates. If any selected item belongs to group 4, every button outside group 4 is
 * greyed and made unclickable; otherwise every button inside group 4 is. The click listeners
 * receive this activity and work on its package-visible lists and exclusiveView.
 */
package com.zenratra.stalls.seller.app;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.support.basedata.CategoryRepository;
import com.zenratra.stalls.seller.support.basedata.CategoryRepository.Category;

import java.util.ArrayList;

public class IndustryCategoryActivity extends AbstractBaseActivity {

    /**
     * Matches the four slots text_1 to text_4 in the row layout. The modulo branches below cover
     * only remainders 0 to 3, so a larger value would leave the slot view null at index 4.
     */
    private final int columnCount = 4;
    /**
     * Ids of the chosen leaf categories. They must be filled before buildCategoryViews, which
     * styles matching buttons as selected while creating them.
     */
    final ArrayList<Integer> selectedIds = new ArrayList<Integer>();
    /**
     * Holds one parentId per selected id that was found in the repository, so duplicates are
     * possible. An id missing from the repository adds nothing. refreshItemStates reads only this
     * list to decide which group to disable.
     */
    final ArrayList<Integer> selectedParentIds = new ArrayList<Integer>();
    private LinearLayout contentLayout;
    /**
     * Every leaf button in build order. refreshItemStates walks this list and reads each button's
     * Category from the tag_data key.
     */
    private final ArrayList<TextView> categoryViews = new ArrayList<TextView>();
    private final View.OnClickListener okClickListener = new IndustryConfirmClickListener(this);
    /**
     * Set as the plain view tag on buttons that start selected. The Category goes under the
     * separate R.id.tag_data key, so the two tags don't overwrite each other.
     */
    public final static Object selectedTagMarker = new Object();
    /**
     * Set during the build only when a selected item's parentId is 4. If several are selected, the
     * last one built wins.
     */
    TextView exclusiveView; // 单选项（所属分类 id 为 4）
    private final View.OnClickListener itemClickListener = new IndustryTagClickListener(this);

    /**
     * Inflates the whole tree into contentLayout, so contentLayout must already be looked up.
     * Calling it twice would append a second copy and double categoryViews.
     */
    private final void buildCategoryViews() {
        final LayoutInflater inflater = getLayoutInflater();
        
        // Only logs names; it has no effect on the layout.
        for (Category category : CategoryRepository.categories) {
            Log.i("WDK", category.name);
        }
        
        for (Category parent : CategoryRepository.getCategoriesByParent(0)) {
            final View parentLayout = inflater.inflate(R.layout.item_industry_category_0, null);
            
            String parentText = parent.name;
            // Only parent ids 1000 and 5 get a suffix on their heading; every other heading shows
            // the bare name.
            if (parent.id == 1000) {
                parentText += "（多选）";
            } else if (parent.id == 5) {
                parentText += "（单选）";
            }
            ((TextView) parentLayout.findViewById(R.id.text)).setText(parentText);
            
            contentLayout.addView(parentLayout);
            
            // 二级分类
            for (Category childParent : CategoryRepository.getCategoriesByParent(parent.id)) {
            	// id 为 4 的二级分类不显示标题
            	if (childParent.id != 4) {
            		final View childLayout = inflater.inflate(R.layout.item_industry_category_1, null);
                	((TextView) childLayout.findViewById(R.id.text)).setText(childParent.name);
                	contentLayout.addView(childLayout);            	
            	}
            	
            	// Reset for each subcategory, so every subcategory starts a new row. For example,
            	// 6 items give a full row, then a row with text_1 and text_2 visible while text_3
            	// and text_4 stay INVISIBLE.
            	View itemLayout = null;
            	int itemIndex = 0;
            	for (Category item : CategoryRepository.getCategoriesByParent(childParent.id)) {
                    // 每行最多四个
            		TextView textView = null;
                    // At indices 0, 4, 8 and so on a new row is inflated with all four slots
                    // hidden. INVISIBLE rather than GONE keeps unused trailing slots taking space,
                    // so partial rows line up with full ones.
                    if (itemIndex % columnCount == 0) {
                        itemLayout = inflater.inflate(R.layout.item_industry_category_2, null);
                        
                        final TextView textView1 = (TextView) itemLayout.findViewById(R.id.text_1);
                        final TextView textView2 = (TextView) itemLayout.findViewById(R.id.text_2);
                        final TextView textView3 = (TextView) itemLayout.findViewById(R.id.text_3);
                        final TextView textView4 = (TextView) itemLayout.findViewById(R.id.text_4);
                        textView1.setVisibility(View.INVISIBLE);
                        textView2.setVisibility(View.INVISIBLE);
                        textView3.setVisibility(View.INVISIBLE);
                        textView4.setVisibility(View.INVISIBLE);
                        
                        final ColorStateList textColorStateList = getResources().getColorStateList(R.drawable.orange_to_white_text_color_background);
                        textView1.setBackgroundResource(R.drawable.orange_corner_border_button_background);
                        textView1.setTextColor(textColorStateList);
                        textView2.setBackgroundResource(R.drawable.orange_corner_border_button_background);
                        textView2.setTextColor(textColorStateList);
                        textView3.setBackgroundResource(R.drawable.orange_corner_border_button_background);
                        textView3.setTextColor(textColorStateList);
                        textView4.setBackgroundResource(R.drawable.orange_corner_border_button_background);
                        textView4.setTextColor(textColorStateList);

                        contentLayout.addView(itemLayout);
                        
                        textView = (TextView)itemLayout.findViewById(R.id.text_1);
                    } 

                    // Indices 1 to 3 reuse the row created at the last multiple of 4. This depends
                    // on itemIndex starting at 0 so that itemLayout is never null here.
                    if (itemIndex % columnCount == 1) {
                    	textView = (TextView) itemLayout.findViewById(R.id.text_2);
                    }
                    if (itemIndex % columnCount == 2) {
                    	textView = (TextView) itemLayout.findViewById(R.id.text_3);
                    }
                    if (itemIndex % columnCount == 3) {
                    	textView = (TextView) itemLayout.findViewById(R.id.text_4);
                    }
                    
                    // A selected item gets the focus background, white text and the marker tag.
                    // Unselected items keep the default orange style.
                    if (selectedIds.contains(item.id)) {
                    	textView.setTag(selectedTagMarker);
                    	textView.setBackgroundResource(R.drawable.shape_corner_orange_border_button_focus_background);
                        textView.setTextColor(Color.WHITE);
                        
                        if (item.parentId == 4) {
                        	exclusiveView = textView;
                        }
                        
                    } else {
                        textView.setBackgroundResource(R.drawable.orange_corner_border_button_background);
                        textView.setTextColor(getResources().getColorStateList(R.drawable.orange_to_white_text_color_background));
                    }
                    
                    textView.setVisibility(View.VISIBLE);
                    // Stores the Category so refreshItemStates and the click listener can read its
                    // parentId and id later.
                    textView.setTag(R.id.tag_data, item);
                    textView.setText(item.name);
                    textView.setOnClickListener(itemClickListener);
                    categoryViews.add(textView);
                    
                    itemIndex++;
            	}
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.industry_category);
        super.onCreate(savedInstanceState);

        
        // If the extra is absent or empty, selectedIds stays empty and nothing is preselected.
        final ArrayList<Integer> stringChoosedIndustry = getIntent().getIntegerArrayListExtra("extra_stringChoosedIndustry");
        
        selectedIds.clear();
        if (stringChoosedIndustry != null && !stringChoosedIndustry.isEmpty()) {
        	selectedIds.addAll(stringChoosedIndustry);
        }
        
        // Scans every category for each selected id. With n selected ids and m categories this
        // costs n·m comparisons.
        for (int i = 0; i < selectedIds.size(); i++) {
        	for (int j = 0; j < CategoryRepository.categories.size(); j++) {
        		final Category category = CategoryRepository.categories.get(j);
        		if (selectedIds.get(i) == category.id) {
        			selectedParentIds.add(category.parentId);
        		}
        	}
		}
        
        
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);

        getNavBar().titleLabel.setText(R.string.text_title_industry_category);
        getNavBar().showBackButton();

        getNavBar().setRightButton(R.string.text_ok, okClickListener);

        // Must run before refreshItemStates, which needs categoryViews filled and tagged.
        buildCategoryViews();
        refreshItemStates();
    }

    /**
     * With no selection, every button is restored to the default style and made clickable.
     * Otherwise one pass runs per selected parent id. For example, parent ids [4] grey everything
     * outside group 4, and [7, 7] grey group 4 twice. A mix such as [4, 7] runs both passes and
     * greys every button. Buttons are made clickable again only in the empty case.
     */
    public void refreshItemStates() {
    	
    	if (selectedParentIds.size() == 0) {
    		for (int i = 0; i < categoryViews.size(); i++) {
    			final TextView itemView = categoryViews.get(i);
    			itemView.setBackgroundResource(R.drawable.orange_corner_border_button_background);
    			itemView.setTextColor(getResources().getColorStateList(R.drawable.orange_to_white_text_color_background));
    			itemView.setClickable(true);
    		}
    	}
    	
        for (int i = 0; i < selectedParentIds.size(); i++) {
        	
        	if (selectedParentIds.get(i) == 4) {
        		for (int j = 0; j < categoryViews.size(); j++) {
        			final TextView itemView = categoryViews.get(j);
        			if (((Category)itemView.getTag(R.id.tag_data)).parentId != 4) {
        				itemView.setBackgroundResource(R.drawable.shape_grey_corner_button_focus_background);
            			itemView.setTextColor(Color.WHITE);
            			itemView.setClickable(false);        				
        			}
        		}
        	}
        	else {
        		for (int j = 0; j < categoryViews.size(); j++) {
        			final TextView itemView = categoryViews.get(j);
        			if (((Category)itemView.getTag(R.id.tag_data)).parentId == 4) {
        				itemView.setBackgroundResource(R.drawable.shape_grey_corner_button_focus_background);
            			itemView.setTextColor(Color.WHITE);
            			itemView.setClickable(false);	
        			}
        		}
        	}
		}
    }
}
