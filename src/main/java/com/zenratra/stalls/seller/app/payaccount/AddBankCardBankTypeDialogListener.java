/*
 * Applies the bank chosen in the add-card picker. The selected title goes into the activity's
 * bankNameView, and the selected position is looked up in BankRepository.banks to store that
 * bank's code in the activity's bankType.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.content.DialogInterface;

import com.zenratra.stalls.seller.support.basedata.BankRepository;

class AddBankCardBankTypeDialogListener implements DialogInterface.OnClickListener {
    final AddBankCardBankTypeClickListener parent;

    AddBankCardBankTypeDialogListener(AddBankCardBankTypeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final int pos = this.parent.bankTypeDialog.getFirstPicker().getSelected();
        final String bankName = this.parent.bankTypeDialog.getFirstPicker().getSelectedText();
        this.parent.activity.bankNameView.setText(bankName);

        // A position such as -1, or one past the end of the list, leaves bankType unchanged, even
        // though the name text above has already been set.
        if (pos >= 0 && pos < BankRepository.banks.size()) {
            this.parent.activity.bankType = BankRepository.banks.get(pos).code;
        }
    }
}
