/*
 * Receives a page of products. On success the reused products list is refilled from the response,
 * ProductListRefreshTask runs at once, and onLoadSuccess is told whether the page was empty. A
 * failed response shows an error yet still calls onLoadSuccess with noMoreData false. Exceptions
 * go to onLoadError.
 */
package com.zenratra.stalls.seller;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;
import com.zenratra.stalls.seller.service.ApiResponse;

import java.util.ArrayList;

class ProductListCallback extends DelegatingCallback<ApiResponse> {
	final AbstractProductListActivity activity;
	final ArrayList<ProductAdapterBean> products = new ArrayList<ProductAdapterBean>();

	ProductListCallback(AbstractProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiResponse response, RequestCallback.RequestState requestState) throws Exception {
		boolean noMoreData = false;
		if (response.isSuccess()) {
			products.clear();
			products.addAll(ProductAdapterBean.parseProductList(response.dataList));
			// An empty page is read as the end of the data.
			noMoreData = products.isEmpty();
			// Callbacks arrive on the main thread: the page is added before onLoadSuccess below
			// checks the list's size.
			new ProductListRefreshTask(this).run();
		} else {
			activity.getActivityHelper().showResponseError(response, R.string.text_load_failure);
		}
		activity.onLoadSuccess(activity.refreshing, noMoreData);
	}

	@Override
	public void onError(Exception ex) {
		activity.onLoadError(ex);
	}
}
