/*
 * Save-button handler for the name screen. It trims the input and checks it with
 * Validator.isChineseName. A passing name shows a saving progress and is sent with a
 * ChineseNameSaveCallback; any other name gets a short toast.
 */
package com.zenratra.stalls.seller.app.me;

import android.view.View;
import android.widget.Toast;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.util.Validator;

class ChineseNameSaveClickListener implements View.OnClickListener {
    final MyProfileEditChineseNameActivity activity;

    ChineseNameSaveClickListener(MyProfileEditChineseNameActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onClick(View view) {
        String newName = activity.nameInput.getText().toString().trim();
        if (Validator.isChineseName(newName)) {
            activity.getActivityHelper().showProgressById(R.string.text_saveing);
            // The same trimmed value goes to the callback, so the name stored locally matches the
            // one that was sent.
            activity.getAccountService().saveUserProfile("", newName, -1, new ChineseNameSaveCallback(this, newName));
        } else {
            Toast.makeText(activity.getHostActivity(), R.string.error_chinese_name_do_not_input_any_other_words_2, Toast.LENGTH_SHORT).show();
        }
    }
}
