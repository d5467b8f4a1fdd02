/*
 * Applies the parsed red bags to the adapter, replacing the shown list while refreshing and
 * appending otherwise. Only then does it call onLoadSuccess, so the load ends after the list has
 * been updated.
 */
package com.zenratra.stalls.seller.app.payaccount;

class RedBagListUpdateRunnable implements Runnable {
    final RedBagListLoadCallback parent;

    RedBagListUpdateRunnable(final RedBagListLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (this.parent.activity.refreshing) {
            this.parent.activity.redBagAdapter.clear();
        }

        this.parent.activity.redBagAdapter.addItems(this.parent.redBags);
        this.parent.activity.redBagAdapter.notifyDataSetChanged();

        this.parent.activity.onLoadSuccess(this.parent.activity.refreshing, true);
    }
}
