/*
 * Shows a bank picker for the cash-out screen that adds a new card. The first click builds a
 * ThreePickerDialog that lists the titles from BankRepository.getBanks() and attaches
 * GetCashNowWithAddBankCardBankTypeDialogListener to its OK button. Each later click only shows
 * the same dialog again.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.view.View;

import com.zenratra.stalls.seller.dialog.ThreePickerDialog;
import com.zenratra.stalls.seller.support.basedata.BankRepository;
import com.zenratra.stalls.seller.support.basedata.BankRepository.BankInfo;

import java.util.ArrayList;

class GetCashNowWithAddBankCardBankTypeClickListener implements View.OnClickListener {
    final GetCashNowWithAddBankCardActivity activity;

    /**
     * Null until the first click. After that, the same dialog is reused, with the bank titles that
     * were read at that time.
     */
    ThreePickerDialog bankTypeDialog;

    GetCashNowWithAddBankCardBankTypeClickListener(GetCashNowWithAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.bankTypeDialog == null) {
            this.bankTypeDialog = new ThreePickerDialog(activity);

            ArrayList<String> textArray = new ArrayList<String>();
            for (BankInfo bankInfo : BankRepository.getBanks()) {
                textArray.add(bankInfo.title);
            }

            this.bankTypeDialog.configureFirstPicker(textArray, 1, null);

            this.bankTypeDialog
                    .setOkListener(new GetCashNowWithAddBankCardBankTypeDialogListener(this));
        }
        this.bankTypeDialog.show();
    }
}
