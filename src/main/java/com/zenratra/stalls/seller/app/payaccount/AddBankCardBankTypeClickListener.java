/*
 * Shows a bank picker for the add-card screen. The first click builds a ThreePickerDialog that
 * lists the bank titles from BankRepository.getBanks() and attaches
 * AddBankCardBankTypeDialogListener to its OK button. Every later click only shows that same
 * dialog again.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.view.View;

import com.zenratra.stalls.seller.dialog.ThreePickerDialog;
import com.zenratra.stalls.seller.support.basedata.BankRepository;
import com.zenratra.stalls.seller.support.basedata.BankRepository.BankInfo;

import java.util.ArrayList;

class AddBankCardBankTypeClickListener  implements View.OnClickListener  {
    final AddBankCardActivity activity;

    /**
     * Null until the first click. The dialog listener reads the user's selection through this
     * field.
     */
    ThreePickerDialog bankTypeDialog;

    AddBankCardBankTypeClickListener(AddBankCardActivity activity) {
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

            this.bankTypeDialog.setOkListener(new AddBankCardBankTypeDialogListener(this));
        }

        this.bankTypeDialog.show();
    }
}
