/*
 * Helpers that move through the orders tab the way a user does and wait for each network load
 * before returning. ordersTab logs in and opens the tab; list chooses a list tab and wires the
 * hosted list to its tab host; openOrder pages through list 1 until it finds an order with the
 * wanted status and opens its detail. returnTo hands a finished child's result to the detail
 * screen and waits until it has reloaded.
 */
package com.zenratra.stalls.seller.app.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.zenratra.stalls.seller.AppTestBase;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.OrderAdapterBean;
import com.zenratra.stalls.seller.app.MainActivity;
import com.zenratra.stalls.seller.app.tab.TabViewOrderActivity;

/** Drives the orders tab and its screens as a user would, for the order tests. */
public abstract class OrderTestBase extends AppTestBase {

	/** Logs in and opens the orders tab (Robolectric leaves hosted screens' parent unset: lent). */
	static TabViewOrderActivity ordersTab() {
		// The orders tab is the second entry of the main tab bar.
		return tab(next(logIn(), MainActivity.class), R.id.tabbar2);
	}

	/** Taps list tab 1..4 and waits for its first page. */
	static AbstractOrderActivity list(TabViewOrderActivity tab, int n) {
		// Index 0 of the array is a placeholder so that n maps straight to tab1..tab4; only 1 to 4
		// are meant.
		tab.findViewById(new int[] { 0, R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4 }[n]).performClick();
		AbstractOrderActivity list = (AbstractOrderActivity) tab.getLocalActivityManager().getCurrentActivity();
		// The list's parent and the tab's current child are both set, so calls in either direction
		// find the other.
		shadowOf(list).setParent(tab);
		shadowOf(tab).setCurrentActivity(list);
		// The first page is requested after a delay, so the clock is moved past it before waiting.
		elapse(300);
		// Also waits for a non-empty list, which every caller needs before reading bean 0.
		await(() -> !list.isLoading() && list.orderAdapter.getCount() > 0);
		return list;
	}

	/** Taps the "load more" footer and waits for the page. */
	static void loadMore(AbstractOrderActivity list) {
		ListView view = list.getListView();
		// The last view the ListView's adapter holds is the footer, so building and clicking it
		// requests the next page.
		view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view).performClick();
		await(() -> !list.isLoading());
	}

	/** Taps the first pending order with that status, loading more pages as needed. */
	static OrderDetailActivity openOrder(TabViewOrderActivity tab, int status) {
		AbstractOrderActivity list = list(tab, 1);
		// At most 100 positions are scanned, which bounds the paging when no order has the status.
		for (int i = 0; i < 100; i++) {
			// When the scan reaches the end of what is loaded, another page is requested.
			if (i == list.orderAdapter.getCount()) {
				loadMore(list);
			} else if (((OrderAdapterBean) list.orderAdapter.getBean(i)).mOrderStatus == status) {
				// The header rows are added back because ListView item positions count them.
				list.getListView().performItemClick(null, i + list.getListView().getHeaderViewsCount(), 0);
				OrderDetailActivity detail = next(list, OrderDetailActivity.class);
				// The detail screen loads the order itself, so callers only get it once orderBean
				// is filled in.
				await(() -> detail.orderBean != null);
				return detail;
			}
		}
		throw new AssertionError("no order with status " + status);
	}

	/** Hands a finished screen's result back to the detail screen, which reloads the order. */
	static void returnTo(OrderDetailActivity detail, Activity child) {
		await(child::isFinishing);
		// The reload is detected by reference: it must replace orderBean with a new object, and an
		// update made in place would never end this wait.
		Object before = detail.orderBean;
		shadowOf(detail).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), null);
		await(() -> detail.orderBean != before);
	}
}
