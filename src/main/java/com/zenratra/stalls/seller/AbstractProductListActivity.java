/*
 * Lists products a page at a time: loadData records whether this is a refresh, shows loading, and
 * asks the account service for the next page with a ProductListCallback bound to this activity.
 */
package com.zenratra.stalls.seller;

import android.os.Bundle;

import com.zenratra.stalls.seller.adapter.ProductAdapter;

public class AbstractProductListActivity extends AbstractListActivity {

	/** 商品列表刷新 */
	boolean refreshing;

	public ProductAdapter productAdapter;

	@Override
	public void loadData(final boolean refresh) {
		this.refreshing = refresh;
		showLoading(this.refreshing);
		getAccountService().listProducts(nextPage(refreshing),
				new ProductListCallback(this));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		productAdapter = new ProductAdapter(this, getListView());
		setListAdapter(productAdapter);
	}

}
