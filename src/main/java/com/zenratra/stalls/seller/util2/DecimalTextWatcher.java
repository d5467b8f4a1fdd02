/*
 * Limits a numeric field to two decimal places and normalises leading zeros by rewriting the
 * field's text inside onTextChanged. A lone "." becomes "0.".
 */
package com.zenratra.stalls.seller.util2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class DecimalTextWatcher implements TextWatcher {
    final ActivityHelper host;
    private final EditText editText;

    DecimalTextWatcher(ActivityHelper host, EditText editText) {
        this.host = host;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Digits after the point are length minus 1 minus the point's index. Example: "3.456"
            // has 3, so it is cut to "3.45" and the cursor moves to the end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        // A leading zero may only be followed by a point. "05" is reduced to "0", while "0.5" is
        // left alone.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
