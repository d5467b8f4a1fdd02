/*
 * Checks the new-card form on the cash-out screen and, when the form passes, fills selectedCard
 * and calls submitCash. The checks run in a fixed order, and the first one that fails shows its
 * hint toast and stops. The order is: a bank type has been chosen, the owner name is present, the
 * card number is present, the confirmation is present, the two numbers are equal, and the name is
 * accepted by Validator.isChineseName.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.view.View;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.util2.GroupingTextWatcher;
import com.zenratra.stalls.seller.util.Validator;

class GetCashNowWithAddBankCardSubmitListener implements View.OnClickListener {
    final GetCashNowWithAddBankCardActivity activity;

    GetCashNowWithAddBankCardSubmitListener(GetCashNowWithAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the name is trimmed here; the card numbers come from
        // GroupingTextWatcher.getTrimmedText.
        final String bankCardOwner = this.activity.inputName.getText().toString().trim();
        final String bankCardNo = GroupingTextWatcher.getTrimmedText(this.activity.inputNo);
        final String bankCardNoConfirm = GroupingTextWatcher.getTrimmedText(this.activity.inputNo2);

        if (this.activity.selectedCard.bankType <= 0) {
            this.activity.getActivityHelper().showUiToastById(
                    R.string.text_bank_hint_select_bank_card_type);
        } else if (StringUtils.isEmpty(bankCardOwner)) {
            this.activity.getActivityHelper().showUiToastById(
                    R.string.text_bank_hint_input_bank_card_name);
        } else if (StringUtils.isEmpty(bankCardNo)) {
            this.activity.getActivityHelper().showUiToastById(
                    R.string.text_bank_hint_input_bank_card_no);
        } else if (StringUtils.isEmpty(bankCardNoConfirm)) {
            this.activity.getActivityHelper().showUiToastById(
                    R.string.text_bank_hint_input_bank_card_no_again);
        } else if (!bankCardNo.equals(bankCardNoConfirm)) {
            this.activity.getActivityHelper().showUiToastById(
                    R.string.text_bank_hint_input_bank_card_no_is_no_equal);
        } else if (!Validator.isChineseName(bankCardOwner)) {
            this.activity.getActivityHelper()
                    .showUiToastById(R.string.error_chinese_name_do_not_input_any_other_words_2);
        } else {
            // On every valid submit, id is set to 0 and userID to the current user, and then
            // formatCardNo stores the entered number on the card.
            this.activity.selectedCard.id = 0;
            this.activity.selectedCard.userID = this.activity.getCurrentUser().userID;
            this.activity.selectedCard.name = bankCardOwner;
            this.activity.selectedCard.formatCardNo(bankCardNo);

            this.activity.submitCash();
        }
    }
}
