/*
 * Applies the picked bank to the new card being entered on the cash-out screen. The selected title
 * is shown in bankNameView. The bank found at the selected position in BankRepository.banks fills
 * the card's type code, title, logo name and logo resource id.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.content.DialogInterface;

import com.zenratra.stalls.seller.support.basedata.BankRepository;
import com.zenratra.stalls.seller.support.basedata.BankRepository.BankInfo;

class GetCashNowWithAddBankCardBankTypeDialogListener implements DialogInterface.OnClickListener {
    final GetCashNowWithAddBankCardBankTypeClickListener parent;

    GetCashNowWithAddBankCardBankTypeDialogListener(
            GetCashNowWithAddBankCardBankTypeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final int pos = this.parent.bankTypeDialog.getFirstPicker().getSelected();
        final String bankName = this.parent.bankTypeDialog.getFirstPicker().getSelectedText();
        this.parent.activity.bankNameView.setText(bankName);

        // An out-of-range position or a null entry leaves the card's bank fields unchanged, even
        // though the name text above is already set.
        if (pos >= 0 && pos < BankRepository.banks.size()) {
            final BankInfo bankInfo = BankRepository.banks.get(pos);
            if (bankInfo != null) {
                this.parent.activity.selectedCard.bankType = bankInfo.code;
                this.parent.activity.selectedCard.bankTitle = bankInfo.title;
                this.parent.activity.selectedCard.bankLogo = bankInfo.logo;
                this.parent.activity.selectedCard.bankLogoResouceId = BankRepository
                        .getBankIconResId(this.parent.activity.getHostActivity(), bankInfo.logo);
            }
        }
    }
}
