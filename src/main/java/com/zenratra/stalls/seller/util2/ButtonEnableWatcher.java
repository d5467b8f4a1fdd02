/*
 * Keeps a button enabled only while every watched text field holds non-blank text. The constructor
 * registers itself as a listener on each field and sets the first state, and each text change
 * re-checks all fields.
 */
package com.zenratra.stalls.seller.util2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.bellatro.android.util.StringUtils;

/**
 * 根据表单内容是否为空设置确定按钮是否可用
 */
public class ButtonEnableWatcher implements TextWatcher {
    private Button button;
    private EditText[] editTexts;

    public ButtonEnableWatcher(Button button, EditText... editTexts) {
        this.button = button;
        this.editTexts = editTexts;
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(this);
        }
        updateButtonState();
    }

    public static final ButtonEnableWatcher attach(Button button, EditText... editTexts) {
        return new ButtonEnableWatcher(button, editTexts);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 更新按钮状态
     */
    public final void updateButtonState() {
        button.setEnabled(false);
        // With no fields the button stays disabled. Text is trimmed before the check, so a field
        // holding only spaces counts as empty, and one empty field makes the whole result false.
        if (button != null && this.editTexts != null && this.editTexts.length > 0) {
            boolean isFinished = true;
            for (EditText editText : this.editTexts) {
                isFinished = isFinished && StringUtils.isNotEmpty(editText.getText().toString().trim());
            }
            button.setEnabled(isFinished);
        }
    }
}
