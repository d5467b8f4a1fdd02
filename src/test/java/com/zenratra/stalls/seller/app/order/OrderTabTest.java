/*
 * Checks the orders tab and the screens reached from an order's detail: how orders are split
 * across the list tabs, what the detail shows, and delivery, price change and refund. Each test
 * picks its order by status through OrderTestBase.openOrder, acts through the detail screen's menu
 * or child screens, and reads the detail again after the child's result comes back.
 */
package com.zenratra.stalls.seller.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.OrderAdapterBean;
import com.zenratra.stalls.seller.app.tab.TabViewOrderActivity;

/** The orders tab, and what the detail screen does with an order. */
public class OrderTabTest extends OrderTestBase {

	@Test
	public void tabsListOrdersByStatus() {
		TabViewOrderActivity tab = ordersTab();
		// Entry n lists the status digits allowed on list tab n, and index 0 is never read; tab 2
		// accepts 0, 2, 5 or 7.
		String[] statuses = { "", "0257", "3", "4", "168" };
		for (int n = 4; n >= 1; n--) {
			AbstractOrderActivity list = list(tab, n);
			for (int i = 0; i < list.orderAdapter.getCount(); i++) {
				int status = ((OrderAdapterBean) list.orderAdapter.getBean(i)).mOrderStatus;
				// Each status is matched as a substring, so this works only while every status is
				// a single digit.
				assertTrue(n + ":" + status, statuses[n].contains(String.valueOf(status)));
			}
		}
	}

	@Test
	public void detailShowsOrderRefundAndArbitration() {
		// The order of status 7 is the seeded one that carries both a refund reason and an
		// arbitration.
		OrderDetailActivity detail = openOrder(ordersTab(), 7);
		assertEquals("仲裁中", text(detail, R.id.order_detail_status));
		// 28 x 6 and the freight of 12
		assertEquals("¥180", text(detail, R.id.order_detail_money));
		assertEquals("王五", text(detail, R.id.order_detail_user_name));
		assertEquals("纯棉圆领T恤", text(detail, R.id.order_detail_product_name));
		assertEquals("尺码不合适", text(detail, R.id.order_detail_reason));
		assertEquals("买家已穿着", text(detail, R.id.order_detail_arbitration_resaon));
	}

	@Test
	public void deliverMovesOrderToReceiving() {
		TabViewOrderActivity tab = ordersTab();
		OrderDetailActivity detail = openOrder(tab, 2);
		// For an order of status 2 the right nav button opens the delivery screen.
		detail.getNavBar().navRightText.performClick();
		OrderDeliveryActivity delivery = next(detail, OrderDeliveryActivity.class);
		// Submitting without a courier is refused locally with a toast.
		delivery.getNavBar().navRightText.performClick();
		assertEquals(delivery.getString(R.string.text_order_detail_plese_input_express), ShadowToast.getTextOfLatestToast());
		type(delivery, R.id.order_detail_express, "顺丰");
		type(delivery, R.id.order_detail_express_id, "SF200");
		delivery.findViewById(R.id.oder_detail_delivery_photo).performClick();
		pickPicture(delivery);
		// The photo is uploaded in the background; submitting before photoUrl is set would send
		// none.
		await(() -> delivery.photoUrl != null);
		delivery.getNavBar().navRightText.performClick();
		returnTo(detail, delivery);
		assertEquals("待收货", text(detail, R.id.order_detail_status));
		// The delivered order joins list tab 2, bringing it to two orders.
		assertEquals(2, list(tab, 2).orderAdapter.getCount());
	}

	@Test
	public void changePriceByTypingAndSliding() {
		OrderDetailActivity detail = openOrder(ordersTab(), 0);
		detail.getNavBar().navRightText.performClick();
		OrderUpdateMoneyActivity update = next(detail, OrderUpdateMoneyActivity.class);
		// 28 × 6 + 12 = 180, the same order the detail screen shows.
		assertEquals("28x6+12=180元", text(update, R.id.order_detail_money));
		update.actualMoneyEdit.setText("0");
		update.getNavBar().navRightText.performClick();
		// the server refuses a price of nothing
		await(() -> update.getString(R.string.text_submit_fail).equals(ShadowToast.getTextOfLatestToast()));
		// The slider follows the typed amount: 126 is 168 × 75%, so the progress shows a 25%
		// discount.
		update.actualMoneyEdit.setText("126");
		assertEquals(25, update.progressBar.getProgress());
		update.progressBar.setProgress(50);
		// 168 × (100 − 50)% = 84; the fare of 12 is never discounted.
		assertEquals("84", update.actualMoneyEdit.getText().toString());
		update.progressBar.setProgress(75);
		assertEquals("42", update.actualMoneyEdit.getText().toString());
		update.getNavBar().navRightText.performClick();
		returnTo(detail, update);
		// The detail total takes the slid amount of 42 once the update screen's result has
		// triggered a reload.
		assertEquals("¥42", text(detail, R.id.order_detail_total_money));
	}

	@Test
	public void agreeRefund() {
		OrderDetailActivity detail = openOrder(ordersTab(), 5);
		detail.getNavBar().navRightText.performClick();
		// For an order of status 5 the refund action sits in the popup menu opened by the right
		// nav button.
		detail.processMenu.getContentView().findViewById(R.id.order_menu_agree_refund).performClick();
		await(() -> "已退款".equals(text(detail, R.id.order_detail_status)));
		assertEquals(detail.getString(R.string.text_order_agreerefund_success), ShadowToast.getTextOfLatestToast());
	}
}
