/*
 * Confirm handler for AddBankCardActivity. It reads the name and both card numbers and checks them
 * in a fixed order, stopping at the first failure with one toast. Only when every check passes
 * does it show a saving progress and call saveBankCard with an AddBankCardCallback.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.view.View;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.util2.GroupingTextWatcher;
import com.zenratra.stalls.seller.util.Validator;

class AddBankCardClickListener implements View.OnClickListener {

    final AddBankCardActivity activity;

    AddBankCardClickListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final String bankCardName = activity.inputName.getText().toString().trim();
        final String bankCardNo = GroupingTextWatcher.getTrimmedText(activity.inputNo);
        final String bankCardNo2 = GroupingTextWatcher.getTrimmedText(activity.inputNo2);

        // Order of checks: bank type, name, number, repeated number, equality, then Chinese-name
        // format. For example, a blank name with bankType 0 reports only the missing type, and a
        // name in Latin letters is caught only after both numbers match.
        if (activity.bankType == 0) {
            activity.getActivityHelper().showUiToastById(R.string.text_tips_please_choose_bank_type);
        } else if (StringUtils.isEmpty(bankCardName)) {
            activity.getActivityHelper().showUiToastById(R.string.text_bank_hint_input_bank_card_name);
        } else if (StringUtils.isEmpty(bankCardNo)) {
            activity.getActivityHelper().showUiToastById(R.string.text_bank_hint_input_bank_card_no);
        } else if (StringUtils.isEmpty(bankCardNo2)) {
            activity.getActivityHelper().showUiToastById(R.string.text_bank_hint_input_bank_card_no_again);
        } else if (!bankCardNo.equals(bankCardNo2)) {
            activity.getActivityHelper().showUiToastById(R.string.text_bank_hint_input_bank_card_no_is_no_equal);
        } else if (!Validator.isChineseName(bankCardName)) {
            activity.getActivityHelper().showUiToastById(R.string.error_chinese_name_do_not_input_any_other_words_2);
        } else {
            activity.getActivityHelper().showProgressById(R.string.text_saveing);
            // Only the first number is sent; the second exists solely for the equality check
            // above.
            activity.getAccountService()
                    .saveBankCard(activity.bankType, bankCardName, bankCardNo, new AddBankCardCallback(this));
        }
    }
}
