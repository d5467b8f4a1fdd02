/*
 * Moves the owner's pending product batch into the activity's adapter, replacing the existing rows
 * while a refresh is flagged and appending to them otherwise.
 */
package com.zenratra.stalls.seller;

class ProductListRefreshTask implements Runnable {

    final ProductListCallback owner;

    ProductListRefreshTask(final ProductListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.refreshing) {
            owner.activity.productAdapter.clear();
        }
        owner.activity.productAdapter.addItems(owner.products);
        owner.activity.productAdapter.notifyDataSetChanged();
        // Emptied so the same batch is not appended again.
        owner.products.clear();
    }
}
