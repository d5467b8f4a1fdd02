/*
 * Drives three order flows end to end through the real screens, with each test starting from a
 * fresh login on the orders tab. The first builds an order from the first listed product, checks
 * the computed and discounted amounts, submits it and shares the new order. The second files an
 * arbitration with pictures on an order of status 5. The third creates twenty orders through the
 * service and checks that pull-to-refresh and one "load more" page show them all. Robolectric does
 * not carry activity results between screens here, so each test hands them back by hand in the
 * order the screens closed.
 */
package com.zenratra.stalls.seller.app.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.bellatro.client.android.cache.DelegatingCallback;
import com.tencent.tauth.c;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.OrderAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;
import com.zenratra.stalls.seller.app.product.ProductListActivity;
import com.zenratra.stalls.seller.app.tab.TabViewOrderActivity;
import com.zenratra.stalls.seller.service.ApiResponse;

/** Creating and sharing an order, arbitration, and paging through many orders. */
public class OrderCreateTest extends OrderTestBase {

	@Test
	public void createOrderFromProductAndShareIt() {
		TabViewOrderActivity tab = ordersTab();
		// Loading list 1 first means the tab has a current child, which the nav bar's right button
		// acts on.
		list(tab, 1);
		tab.getNavBar().navRightText.performClick();
		ProductListActivity products = next(tab, ProductListActivity.class);
		elapse(300);
		await(() -> products.productAdapter.getCount() > 0);
		// ListView positions count header rows, so the first product sits at the header count, not
		// at 0.
		products.getListView().performItemClick(null, products.getListView().getHeaderViewsCount(), 0);
		OrderCreateActivity create = next(products, OrderCreateActivity.class);
		((GridView) create.findViewById(R.id.gridview_color)).performItemClick(null, 0, 0);
		// a lone decimal point, the first key of an amount like .5, counts as nothing typed yet
		for (int id : new int[] { R.id.order_detail_quantity, R.id.order_detail_price, R.id.order_detail_fare }) {
			type(create, id, ".");
		}
		type(create, R.id.order_detail_quantity, "10");
		type(create, R.id.order_detail_price, "28");
		type(create, R.id.order_detail_fare, "12");
		// Quantity times price plus fare: 28 × 10 + 12 = 292.
		assertEquals("28x10+12=292元", text(create, R.id.order_detail_money));
		create.actualMoneyEdit.setText("210");
		create.progressBar.setProgress(50);
		// The slider works on the goods price alone, without the fare: 280 × (100 − 50)% = 140,
		// replacing the typed 210, which is itself 280 × 75%.
		assertEquals("140", create.actualMoneyEdit.getText().toString());
		create.progressBar.setProgress(75);
		assertEquals("70", create.actualMoneyEdit.getText().toString());
		type(create, R.id.order_detail_user_name, "赵六");
		type(create, R.id.order_detail_user_phone, "13900000003");
		type(create, R.id.order_exchange_desc, "加急");
		create.getNavBar().navRightText.performClick();
		// The first submit stops at the missing address and toasts, so the order is only created
		// by the second tap.
		assertEquals(create.getString(R.string.text_stalls_update_plese_address), ShadowToast.getTextOfLatestToast());
		type(create, R.id.order_detail_user_address, "深圳市福田区 3 号");
		create.getNavBar().navRightText.performClick();

		// the results travel back: the product list closes, and the orders tab reloads its list
		await(create::isFinishing);
		// Results are handed back innermost first: the create screen's OK to the product list,
		// then the list's own result code to the tab, which triggers the reload.
		shadowOf(products).receiveResult(create.getIntent(), Activity.RESULT_OK, null);
		shadowOf(tab).receiveResult(products.getIntent(), shadowOf(products).getResultCode(), null);
		// Advances the clock so the tab's delayed reload runs before the new order is looked up.
		elapse(300);
		OrderDetailActivity detail = openOrder(tab, 0);
		assertEquals("赵六", text(detail, R.id.order_detail_user_name));
		// The detail total is the discounted amount set by the slider, not the computed 292.
		assertEquals("¥70", text(detail, R.id.order_detail_total_money));
		detail.findViewById(R.id.order_detail_share).performClick();
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview)).performItemClick(null, 3, 3);
		// The order id is encoded as its decimal string, so id 15 gives "MTU="; NO_WRAP keeps
		// Base64 from adding a trailing newline.
		assertEquals("http://api.shop.example/shop-web/orderView/" + Base64.encodeToString(
				String.valueOf(detail.orderBean.mOrderId).getBytes(), Base64.NO_WRAP), c.lastParams.getString("targetUrl"));
		smsShareFails(detail.findViewById(R.id.order_detail_share));
	}

	@Test
	public void applyForArbitrationWithPictures() {
		OrderDetailActivity detail = openOrder(ordersTab(), 5);
		detail.getNavBar().navRightText.performClick();
		detail.processMenu.getContentView().findViewById(R.id.order_menu_apply_arbitration).performClick();
		OrderArbitrationActivity arbitration = next(detail, OrderArbitrationActivity.class);
		// Submitting with no reason is refused with a toast and opens nothing.
		arbitration.getNavBar().navRightText.performClick();
		assertEquals(arbitration.getString(R.string.text_order_detail_plese_reason), ShadowToast.getTextOfLatestToast());
		GridView grid = (GridView) arbitration.findViewById(R.id.gridview);
		for (int added = 1; added <= 2; added++) {
			// The last cell of the picture grid is the add cell, so each pass adds one picture
			// after the existing ones.
			grid.performItemClick(null, arbitration.pictureAdapter.getCount() - 1, 0);
			pickPicture(arbitration);
			// Copied into an effectively final local so the lambda can read this pass's count.
			int count = added;
			await(() -> arbitration.pictures.size() == count);
		}
		arbitration.pictureAdapter.getView(0, null, grid).findViewById(R.id.product_image_del).performClick();
		// Two pictures were added and one removed, which leaves one picture plus the add cell.
		assertEquals(2, arbitration.pictureAdapter.getCount());
		type(arbitration, R.id.order_detail_reason, "买家已使用");
		arbitration.getNavBar().navRightText.performClick();
		returnTo(detail, arbitration);
		assertEquals("仲裁中", text(detail, R.id.order_detail_status));
		assertEquals("买家已使用", text(detail, R.id.order_detail_arbitration_resaon));
		// The remaining single picture shows up as the one arbitration entry.
		assertEquals(1, detail.arbitrationAdapter.getCount());
	}

	@Test
	public void listPagesTwentyAtATimeWithPullToRefresh() {
		AbstractOrderActivity pending = list(ordersTab(), 1);
		int before = pending.orderAdapter.getCount();
		// The new orders reuse the first listed order's product and its first quoted price, so
		// they are valid for this seller.
		ProductAdapterBean product = ((OrderAdapterBean) pending.orderAdapter.getBean(0)).mOrderDetailList.get(0).mProduct;
		// A one-element array lets the callback, which can only capture effectively final locals,
		// count the successes.
		int[] made = { 0 };
		for (int i = 0; i < 20; i++) {
			pending.getAccountService().createOrder(product.mProductId, 1, 28, product.mQuantityPrices.get(0).productQuotedID,
					28, 0, 0, "赵六", "13900000003", "深圳", "", new DelegatingCallback<ApiResponse>() {
						@Override
						public void onSuccess(ApiResponse response, RequestState state) {
							made[0]++;
						}
					});
		}
		// Only successful creations count, so a refused call leaves this wait unsatisfied.
		await(() -> made[0] == 20);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// Action 0 is ACTION_DOWN at y 10; the move and the release are at y 800, a 790-pixel
			// drag down that triggers the refresh.
			pending.getListView().onTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == 0 ? 10 : 800, 0));
		}
		// The refreshed first page holds exactly twenty orders, all of them the new ones.
		await(() -> !pending.isLoading() && pending.orderAdapter.getCount() == 20);
		loadMore(pending);
		// The assertion expects one more page to bring in every order the list showed before the
		// twenty were added.
		assertEquals(before + 20, pending.orderAdapter.getCount());
	}
}
