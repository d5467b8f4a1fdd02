/*
 * Applies a batch of loaded orders to the detail screen's adapter: a refresh replaces the existing
 * rows, any other load appends to them.
 */
package com.zenratra.stalls.seller.app.me;

/**
 * 刷新界面
 */
class MyCustomerOrdersRefreshRunnable implements Runnable {
    final MyCustomerOrdersCallback owner;

    MyCustomerOrdersRefreshRunnable(MyCustomerOrdersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 数据源
        if (owner.activity.refreshing) {
            owner.activity.orderAdapter.clear();
        }
        owner.activity.orderAdapter.addItems(owner.items);

        // 刷新界面
        owner.activity.orderAdapter.notifyDataSetChanged();
        owner.activity.onLoadSuccess(owner.activity.refreshing, true);

        // Emptied after use so the same batch is not added twice if the runnable runs again.
        owner.items.clear();
    }
}
