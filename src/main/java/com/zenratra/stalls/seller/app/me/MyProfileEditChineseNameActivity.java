/*
 * Edits the user's Chinese name. The field starts with the current user's name and the cursor at
 * its end. The nav bar's right text acts as Save through a ChineseNameSaveClickListener given this
 * activity, which can read nameInput.
 */
package com.zenratra.stalls.seller.app.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;

/**
 * 修改中文姓名
 *
 */
public class MyProfileEditChineseNameActivity extends AbstractBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.stalls_me_my_profile_edit_chinese_name);
        super.onCreate(savedInstanceState);

        nameInput = (EditText) findViewById(R.id.input_name);

        // 设置 Title
        getNavBar().titleLabel.setText(R.string.text_me_edit_name);
        getNavBar().showBackButton();
        // Both buttons are shown after showBackButton, and the right one saves.
        getNavBar().navLeftText.setVisibility(View.VISIBLE);
        getNavBar().navRightText.setVisibility(View.VISIBLE);
        getNavBar().navRightText.setText(R.string.text_save);
        getNavBar().navRightText.setOnClickListener(saveClickListener);

        nameInput.setText(getCurrentUser().name);
        // Puts the cursor after the last character, for example at 3 for a three-character name.
        nameInput.setSelection(nameInput.getText().length());
    }

    EditText nameInput;

    private final View.OnClickListener saveClickListener = new ChineseNameSaveClickListener(this);
}
