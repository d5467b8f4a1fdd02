/*
 * Runs when the user accepts the delete confirmation for one bank card.
 */
package com.zenratra.stalls.seller.app.payaccount;

import android.content.DialogInterface;

import com.zenratra.stalls.seller.adapter.bean.BankCardAdapterBean;

class DeleteBankCardDialogListener implements DialogInterface.OnClickListener {
    final MyBankListLongClickListener parent;
    private final BankCardAdapterBean bankCard;

    DeleteBankCardDialogListener(MyBankListLongClickListener parent, BankCardAdapterBean bankCard) {
        this.parent = parent;
        this.bankCard = bankCard;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The card leaves the list at once, before the server answers. DeleteBankCardCallback only
        // reports the outcome and does not put the card back.
        this.parent.activity.bankCardAdapter.removeItem(this.bankCard);
        this.parent.activity.bankCardAdapter.notifyDataSetChanged();

        this.parent.activity.getAccountService().deleteBankCard(this.bankCard.id,
                new DeleteBankCardCallback(this));
    }
}
