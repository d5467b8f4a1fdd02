/*
 * Lets the seller pick the leaf categories the stall deals in, starting from ids passed in the
 * intent extra "extra_stringChoosedIndustry". buildCategoryViews walks the category tree three
 * levels deep. It adds a heading for each top category and for each middle category other than
 * 201, then lays the leaves out four to a row. Each leaf cell carries its Category under
 * R.id.tag_data and goes to the shared item click listener. Cells already selected also get
 * selectedTag and the filled style. saveIndustries requires a non-empty selectedIds and sends it
 * as a JSON int array with IndustryCategorySaveCallback.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.StallsServiceImpl;
import com.zenratra.stalls.seller.support.basedata.CategoryRepository;
import com.zenratra.stalls.seller.support.basedata.CategoryRepository.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * 档口所经营的品类选择界面
 */
public class StallsIndustryCategoryActivity extends AbstractBaseActivity {

    private LinearLayout contentLayout;

    /**
     * The current selection of leaf category ids. It is seeded from the intent, consulted when
     * styling cells and sent on save.
     */
    final ArrayList<Integer> selectedIds = new ArrayList<Integer>();

    private final View.OnClickListener okListener = new IndustryOkListener(this);

    /** 选中标签 */
    public static final Object selectedTag = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.industry_category);
        super.onCreate(savedInstanceState);
        // The extra may be missing, giving null, so the selection is cleared and then filled only
        // from a non-empty list.
        final ArrayList<Integer> checkedIds = getIntent().getIntegerArrayListExtra("extra_stringChoosedIndustry");
        selectedIds.clear();
        if (checkedIds != null && !checkedIds.isEmpty()) {
            selectedIds.addAll(checkedIds);
        }
        contentLayout = (LinearLayout)findViewById(R.id.content_layout);
        // 设置标题文字
        getNavBar().titleLabel.setText(R.string.text_title_industry_category);
        getNavBar().showBackButton();
        getNavBar().setRightButton(R.string.text_ok, okListener);
        buildCategoryViews();
    }
    
    private final View.OnClickListener itemClickListener = new IndustryCategoryClickListener(this);

    private final void buildCategoryViews() {

        final LayoutInflater inflater = getLayoutInflater();
        // 遍历顶级类目
        final List<Category> topCategories = CategoryRepository.getCategoriesByParent(0);
        for (Category topCategory : topCategories) {
            // 构建顶级类目索引
            View topCatIndexView = inflater.inflate(R.layout.item_industry_category_0, null);
            ((TextView)topCatIndexView.findViewById(R.id.text)).setText(topCategory.name);
            contentLayout.addView(topCatIndexView);
            // 遍历中级类目
            View childView = null;
            final List<Category> childCategories = CategoryRepository
                    .getCategoriesByParent(topCategory.id);
            for (Category childCategory : childCategories) {
                // leafIndex restarts at -1 for each middle category, so its first leaf always
                // opens a new row.
                int leafIndex = -1;
                // Category 201 gets no heading, but its leaves are still laid out below.
                if (childCategory.id != 201) {
                    // 构建中级类目索引，类目 201 不添加
                    View childCatIndexView = inflater.inflate(R.layout.item_industry_category_1, null);
                    ((TextView)childCatIndexView.findViewById(R.id.text)).setText(childCategory.name);
                    contentLayout.addView(childCatIndexView);

                }
                // 遍历底层类目
                final List<Category> grandchildCategories = CategoryRepository
                        .getCategoriesByParent(childCategory.id);
                for (Category grandchildCategory : grandchildCategories) {
                    TextView columnView = null;
                    // Every fourth leaf (leafIndex 0, 4, 8, ...) inflates a new four-cell row. All
                    // cells start invisible, so six leaves give one full row and a second row
                    // showing only two cells.
                    if ((++leafIndex) % 4 == 0) {
                        childView = inflater.inflate(R.layout.item_industry_category_2, null);
                        TextView text1 = (TextView)childView.findViewById(R.id.text_1);
                        TextView text2 = (TextView)childView.findViewById(R.id.text_2);
                        TextView text3 = (TextView)childView.findViewById(R.id.text_3);
                        TextView text4 = (TextView)childView.findViewById(R.id.text_4);
                        text1.setVisibility(View.INVISIBLE);
                        text2.setVisibility(View.INVISIBLE);
                        text3.setVisibility(View.INVISIBLE);
                        text4.setVisibility(View.INVISIBLE);
                        // All four cells get the unselected border and text colours. Used cells
                        // are restyled below, and unused ones stay invisible.
                        ColorStateList colorStateList = getResources().getColorStateList(
                                R.drawable.orange_to_white_text_color_background);
                        text1.setBackgroundResource(R.drawable.orange_corner_border_button_background);
                        text1.setTextColor(colorStateList);
                        text2.setBackgroundResource(R.drawable.orange_corner_border_button_background);
                        text2.setTextColor(colorStateList);
                        text3.setBackgroundResource(R.drawable.orange_corner_border_button_background);
                        text3.setTextColor(colorStateList);
                        text4.setBackgroundResource(R.drawable.orange_corner_border_button_background);
                        text4.setTextColor(colorStateList);
                        contentLayout.addView(childView);
                        columnView = (TextView)childView.findViewById(R.id.text_1);
                    }
                    // leafIndex % 4 picks the column in the current row. That row always exists,
                    // because column 0 created it.
                    if (leafIndex % 4 == 1) {
                        columnView = (TextView)childView.findViewById(R.id.text_2);
                    }
                    if (leafIndex % 4 == 2) {
                        columnView = (TextView)childView.findViewById(R.id.text_3);
                    }
                    if (leafIndex % 4 == 3) {
                        columnView = (TextView)childView.findViewById(R.id.text_4);
                    }
                    // Selected leaves get the focus background, white text and selectedTag. Others
                    // get the unselected style again, which the cell already has when it is column
                    // 0 of a new row.
                    if (selectedIds.contains(grandchildCategory.id)) {
                        columnView.setTag(selectedTag);
                        columnView
                                .setBackgroundResource(R.drawable.shape_corner_orange_border_button_focus_background);
                        columnView.setTextColor(Color.WHITE);
                    } else {
                        columnView.setBackgroundResource(R.drawable.orange_corner_border_button_background);
                        ColorStateList colorStateList = getResources().getColorStateList(
                                R.drawable.orange_to_white_text_color_background);
                        columnView.setTextColor(colorStateList);
                    }
                    // Only cells that receive a leaf are made visible, so a partly filled last row
                    // shows just its used columns.
                    columnView.setVisibility(View.VISIBLE);
                    columnView.setTag(R.id.tag_data, grandchildCategory);
                    columnView.setText(grandchildCategory.name);
                    columnView.setOnClickListener(itemClickListener);
                }
            }
        }
    }

    final void saveIndustries() {
        if (selectedIds == null || selectedIds.isEmpty()) {
            getActivityHelper().showUiToastById(R.string.text_stalls_update_plese_category);
            return;
        }
        getActivityHelper().showProgressById(R.string.text_saveing);
        // Only the category ids are sent. The area id is -1, and the ids go through
        // StallsServiceImpl.toIntJsonArray.
        getAccountService().updateStore(null, null, null, -1, null,
                StallsServiceImpl.toIntJsonArray(selectedIds), new IndustryCategorySaveCallback(this));
    }
}
