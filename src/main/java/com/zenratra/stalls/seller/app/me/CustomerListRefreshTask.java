package com.zenratra.stalls.seller.app.me;

class CustomerListRefreshTask implements Runnable {
    final CustomerListCallback owner;

    CustomerListRefreshTask(CustomerListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // When loading2 is set, the existing rows are dropped first and the batch replaces them
        // instead of being appended.
        if (owner.activity.loading2) {
            owner.activity.customerAdapter.clear();
        }
        owner.activity.customerAdapter.addItems(owner.customers);
        owner.activity.customerAdapter.notifyDataSetChanged();
        owner.activity.onLoadSuccess(owner.activity.loading2, true);
        // The shared list is emptied after use so its rows cannot leak into the next response's
        // batch.
        owner.customers.clear();
    }
}
