/*
 * Regroups a field's text into space-separated groups of four characters after each edit.
 * getTrimmedText reads the value back without the spaces.
 */
package com.zenratra.stalls.seller.util2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bellatro.android.util.StringUtils;

/**
 * 常用的{@link TextWatcher}
 */
public class GroupingTextWatcher implements TextWatcher {
    private EditText editText;
    private final StringBuilder buffer = new StringBuilder();

    public GroupingTextWatcher(EditText edit) {
        this.editText = edit;
        this.editText.addTextChangedListener(this);
    }

    public static final GroupingTextWatcher attach(EditText edit) {
        return new GroupingTextWatcher(edit);
    }

    public static final String getTrimmedText(EditText editText) {
        return editText.getText().toString().replaceAll(" ", "").trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // The listener is removed while the text is rewritten, because setText would otherwise
        // call afterTextChanged again and recurse. It is added back at the end.
        editText.removeTextChangedListener(this);
        buffer.delete(0, buffer.length());
        String value = s.toString().replaceAll(" ", "");
        if (StringUtils.isNotEmpty(value)) {
            int len = value.length();
            // Example: "123456789" builds "1234 5678 9 ", which becomes "1234 5678 9" after trim.
            // The cursor is then placed at the end.
            for (int i = 0; i < len; i += 4) {
                buffer.append(value.substring(i, Math.min(i + 4, len)));
                buffer.append(" ");
            }
        }
        value = buffer.toString().trim();
        editText.setText(value);
        editText.setSelection(editText.length());
        editText.addTextChangedListener(this);
    }
}
