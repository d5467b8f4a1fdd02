/*
 * Rebuilds the activity's attribute rows from a server response's data list, and runs as a posted
 * Runnable so the view changes happen on the thread that runs it. Each non-empty JSON object
 * becomes an inflated row: a label showing the title, and an edit field showing the hint and
 * tagged with the attribute id.
 */
package com.zenratra.stalls.seller.app.product;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellatro.android.util.JSONUtils;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.AttributeBean;
import com.zenratra.stalls.seller.service.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

class AttributeViewsRunnable implements Runnable {

    final ProductEditActivity activity;
    private final ApiResponse result;

    AttributeViewsRunnable(ProductEditActivity activity, ApiResponse response) {
        this.activity = activity;
        this.result = response;
    }

    @Override
    public void run() {
        try {
            // Existing rows are cleared first, so running this again with a new response replaces
            // the rows instead of adding to them.
            activity.attributeGroup.removeAllViews();
            if (JSONUtils.isNotEmpty(result.dataList)) {
                for (int index = 0; index < result.dataList.length(); index ++) {
                    JSONObject object = result.dataList.getJSONObject(index);
                    // Empty objects are skipped and make no row.
                    if (JSONUtils.isNotEmpty(object)) {
                        final AttributeBean attribute = new AttributeBean(object);
                        View attributeView = activity.getLayoutInflater().inflate(
                                R.layout.include_product_attribute, null);
                        TextView labelText = (TextView) attributeView.findViewById(R.id.product_attribute_label);
                        EditText valueEdit = (EditText) attributeView.findViewById(R.id.product_attribute_value);
                        if (StringUtils.isNotEmpty(attribute.title)) {
                            labelText.setText(attribute.title);
                        }
                        if (StringUtils.isNotEmpty(attribute.hint)) {
                            valueEdit.setHint(attribute.hint);
                        }
                        // The tag is the only link from this field back to the attribute it edits.
                        valueEdit.setTag(attribute.attributeId);

                        // 添加
                        activity.attributeGroup.addView(attributeView);
                    }
                }
            }
        } catch (JSONException e) {
            // If a list entry is not a JSON object, building stops there, and rows already added
            // stay in the group.
            e.printStackTrace();
        }
    }
}
