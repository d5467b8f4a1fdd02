/*
 * Edits the stall description and shows a live character count. onCreate attaches the count
 * watcher, fills in the saved description and sets the count label. saveDesc rejects blank text,
 * then sends only the description through updateStore with DescSaveCallback.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;

public class StallsEditDescActivity extends AbstractBaseActivity {

    private EditText descInput;

    TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.stalls_edit_desc);
        super.onCreate(savedInstanceState);

        descInput = (EditText) findViewById(R.id.stalls_edit_desc);
        countText = (TextView) findViewById(R.id.stalls_desc_count);
        
        // The watcher is attached before the initial setText, so it also sees the saved text being
        // filled in.
        descInput.addTextChangedListener(countWatcher);
        // init value
        descInput.setText(getStallsInfo().storeDesc);
        // The count label is still set directly, to the saved length or to 0, so it is correct
        // even when the text is empty.
        if (StringUtils.isNotEmpty(getStallsInfo().storeDesc)) {
            descInput.setSelection(getStallsInfo().storeDesc.length());
            countText.setText(getString(R.string.text_stalls_input_count, getStallsInfo().storeDesc.length()));
        } else {
            countText.setText(getString(R.string.text_stalls_input_count, 0));
        }

        // 设置标题
        getNavBar().titleLabel.setText(R.string.text_stalls_edit_desc);

    
        // 添加标题栏保存按钮
        getNavBar().setRightButton(R.string.text_save, saveListener);
        getNavBar().showBackButton();
    }

    private final TextWatcher countWatcher = new DescTextWatcher(this);

    private final View.OnClickListener saveListener = new DescSaveListener(this);

    final void saveDesc() {
        final String descText = descInput.getText().toString().trim();
        if (StringUtils.isEmpty(descText)) {
            getActivityHelper().showUiToastById(R.string.text_stalls_plese_input_desc);
            return;
        }
        getActivityHelper().showProgressById(R.string.text_saveing);
        // -1 is passed for the area id and null for the other fields, so only the description is
        // sent.
        getAccountService().updateStore(null, descText, null, -1, null, null, new DescSaveCallback(this));
    }
}
