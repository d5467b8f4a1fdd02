package com.zenratra.stalls.seller.app.me;

class CustomerListRefreshTask implements Runnable {
    final CustomerListCallback owner;

    CustomerListRefreshTask(CustomerListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // When refreshing is set, the existing rows are dropped first and the batch replaces them
        // instead of being appended.
        if (owner.activity.refreshing) {
            owner.activity.customerAdapter.clear();
        }
        owner.activity.customerAdapter.addItems(owner.customers);
        owner.activity.customerAdapter.notifyDataSetChanged();
        owner.activity.onLoadSuccess(owner.activity.refreshing, true);
        // The shared list is emptied after use so its rows cannot leak into the next response's
        // batch.
        owner.customers.clear();
    }
}
