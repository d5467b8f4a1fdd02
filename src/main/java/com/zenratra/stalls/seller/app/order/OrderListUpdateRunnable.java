/*
 * Puts a page of parsed orders into the list adapter and reports the result to the activity.
 */
package com.zenratra.stalls.seller.app.order;

import com.zenratra.stalls.seller.adapter.bean.OrderAdapterBean;
import com.zenratra.stalls.seller.service.ApiResponse;

import java.util.List;

import org.json.JSONException;

class OrderListUpdateRunnable implements Runnable {
	private final ApiResponse response;
	final OrderListLoadCallback callback;

	OrderListUpdateRunnable(OrderListLoadCallback callback, ApiResponse response) {
		this.callback = callback;
		this.response = response;
	}

	@Override
	public void run() {
		try {
			// When isTabDiffrent is set the list is replaced; otherwise the new items are appended
			// after the existing ones.
			if (callback.activity.isTabDiffrent) {
				callback.activity.orderAdapter.clear();
			}
			// If parsing throws, the list stays cleared when isTabDiffrent was set, and
			// onLoadSuccess is not called.
			List<OrderAdapterBean> beanList = OrderAdapterBean.parseList(response.dataList);
			callback.activity.orderAdapter.addItems(beanList);
			callback.activity.orderAdapter.notifyDataSetChanged();
			// The activity learns whether the list was replaced and whether this page brought no
			// orders.
			callback.activity.onLoadSuccess(callback.activity.isTabDiffrent, beanList.isEmpty());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
