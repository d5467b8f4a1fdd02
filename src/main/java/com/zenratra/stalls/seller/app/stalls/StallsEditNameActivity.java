/*
 * Edits the stall name. onCreate fills in the saved title and places the cursor. saveName rejects
 * blank input and sends only the name through updateStore with NameSaveCallback.
 */
package com.zenratra.stalls.seller.app.stalls;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;

public class StallsEditNameActivity extends AbstractBaseActivity {

    private EditText nameInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.stalls_edit_name);
        super.onCreate(savedInstanceState);
        nameInput = (EditText)findViewById(R.id.stalls_name);

        nameInput.setText(getStallsInfo().storeTitle);
        if (StringUtils.isNotEmpty(getStallsInfo().storeTitle)) {
            // The cursor position is capped at 18. A 25-character title puts it at 18, and a
            // 10-character title puts it at the end, 10.
            final int MAX_TEXT_LENGTH = 18;
            int selection = getStallsInfo().storeTitle.length() > MAX_TEXT_LENGTH ? MAX_TEXT_LENGTH
                    : getStallsInfo().storeTitle.length();
            nameInput.setSelection(selection);
        }

        // 设置标题
        getNavBar().titleLabel.setText(R.string.text_stalls_edit_name);

        // 添加标题栏保存按钮
        getNavBar().setRightButton(R.string.text_save, saveListener);
        getNavBar().showBackButton();
    }
    
    private final View.OnClickListener saveListener = new NameSaveListener(this);

    final void saveName() {
        String nameText = nameInput.getText().toString().trim();
        if (StringUtils.isEmpty(nameText)) {
            getActivityHelper().showUiToastById(R.string.text_stalls_plese_input_name);
            return;
        }
        getActivityHelper().showProgressById(R.string.text_saveing);
        // Only the first argument, the name, is set. The area id is -1 and the other fields are
        // null.
        getAccountService().updateStore(nameText, null, null, -1, null, null,
                new NameSaveCallback(this));
    }
}
