/*
 * Applies the parsed bank cards to the list adapter. When the activity is refreshing it replaces
 * the shown cards, otherwise it appends them, and then it empties the callback's buffer for the
 * next load.
 */
package com.zenratra.stalls.seller.app.payaccount;

class BankListUpdateRunnable   implements  Runnable  {
    final BankListLoadCallback parent;

    BankListUpdateRunnable(final BankListLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (this.parent.activity.refreshing) {
            this.parent.activity.bankCardAdapter.clear();
        }

        this.parent.activity.bankCardAdapter.addItems(this.parent.bankCards);
        this.parent.activity.bankCardAdapter.notifyDataSetChanged();

        this.parent.bankCards.clear();
    }
}
