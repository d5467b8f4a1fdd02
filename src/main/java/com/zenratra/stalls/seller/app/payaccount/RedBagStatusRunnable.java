/*
 * Marks a claimed red bag in the list. It sets that bean's getStatus to 1 and invalidates the list
 * views so the rows redraw from the changed bean.
 */
package com.zenratra.stalls.seller.app.payaccount;

import com.zenratra.stalls.seller.adapter.bean.RedBagAdapterBean;

class RedBagStatusRunnable implements Runnable {
    final GetRedBagCallback parent;

    private final RedBagAdapterBean redBag;

    RedBagStatusRunnable(final GetRedBagCallback parent, final RedBagAdapterBean redBag) {
        this.parent = parent;
        this.redBag = redBag;
    }

    @Override
    public void run() {
        redBag.getStatus = 1;
        parent.parent.activity.getListView().invalidateViews();
    }
}
