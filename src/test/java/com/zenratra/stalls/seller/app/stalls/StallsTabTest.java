/*
 * Tests the stalls tab: the store header and its product list paged twenty at a time, refresh and
 * load-more by drag, and a new seller's empty store. It also covers the share targets for the
 * store and for a product, and deleting a product from the long-press menu. Products are saved
 * straight through StallsServiceImpl before the tab loads, in the order that decides their place
 * in the list. The shared helpers in StallsTestBase open the tab and drive touches and the share
 * dialog.
 */
package com.zenratra.stalls.seller.app.stalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bellatro.client.android.cache.RequestCallbackAdapter;
import com.sina.weibo.sdk.api.share.k;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.c;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.AttributeBean;
import com.zenratra.stalls.seller.adapter.bean.PictureAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;
import com.zenratra.stalls.seller.adapter.bean.QuantityPriceBean;
import com.zenratra.stalls.seller.app.LoginActivity;
import com.zenratra.stalls.seller.app.PerfectInformationActivity;
import com.zenratra.stalls.seller.app.product.ProductEditActivity;
import com.zenratra.stalls.seller.app.tab.TabViewStallsActivity;
import com.zenratra.stalls.seller.service.ApiResponse;
import com.zenratra.stalls.seller.service.StallsServiceImpl;
import com.zenratra.stalls.seller.util2.QiniuTokenStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The stalls tab: the store and its products, deleting, sharing and previewing.
 */
public class StallsTabTest extends StallsTestBase {

	/** Saves products for the logged-in seller, as the product editor does. */
	private static void publish(int count, String title, String picture) {
		// No picture gives an empty list. Otherwise the one picture is passed as both picture
		// arguments of publishProduct.
		List<PictureAdapterBean> pictures = picture == null ? new ArrayList<PictureAdapterBean>()
				: Arrays.asList(new PictureAdapterBean(picture, null, "S1"));
		// Each product is titled title plus its index, so publish(1, "新品", null) saves "新品0". Each
		// save waits for its reply before the next starts, so they are saved in order.
		for (int i = 0; i < count; i++) {
			AtomicReference<ApiResponse> saved = new AtomicReference<ApiResponse>();
			StallsServiceImpl.getInstance(RuntimeEnvironment.getApplication()).publishProduct("", 0, Arrays.asList(111), 5,
					0, "件", title + i, "", new String[0], Arrays.asList(new QuantityPriceBean(2, 9.5)),
					Arrays.asList(new AttributeBean(101, "纯棉", "面料")), pictures, pictures, 0,
					new RequestCallbackAdapter<ApiResponse>() {
						@Override
						public void onSuccess(ApiResponse response, RequestState state) {
							saved.set(response);
						}
					});
			await(() -> saved.get() != null);
		}
	}

	private static String title(TabViewStallsActivity tab, int i) {
		return ((ProductAdapterBean) tab.productAdapter.getBean(i)).mProductTitle;
	}

	@Test
	public void tabShowsTheStoreAndPagesItsProductsTwentyAtATime() {
		LoginActivity login = logIn();
		// With 45 products saved, the first page holds 20, which shows the page size.
		publish(45, "P", null);
		TabViewStallsActivity tab = tab(login);
		ListView list = tab.getListView();
		assertEquals("小陈服装档口", text(tab, R.id.stalls_name));
		assertEquals("广东省 广州市 天河区 沙河服装城 A 区 101", text(tab, R.id.stalls_address));
		assertEquals(20, tab.productAdapter.getCount());

		publish(1, "新品", null);
		// the first pull brings the list to its top, the second one refreshes it
		drag(list, 10, 300);
		drag(list, 10, 300);
		// The refresh starts as soon as the second pull is released, and the test then waits for
		// it to end.
		assertTrue(tab.isLoading());
		await(() -> !tab.isLoading());
		// The product saved after the first load comes first. The count stays at 20 because a
		// refresh reloads only the first page.
		assertEquals("新品0", title(tab, 0));
		assertEquals(20, tab.productAdapter.getCount());

		// Upward drags are repeated, at most 50 times, until scrolling reaches the end and a load
		// starts. Two pages make 40; the remaining 5 of 46 stay unloaded.
		for (int i = 0; i < 50 && !tab.isLoading(); i++) {
			drag(list, 290, 10);
		}
		await(() -> !tab.isLoading());
		assertEquals(40, tab.productAdapter.getCount());
	}

	@Test
	public void aNewSellersEmptyStoreAsksForItsInfoAndFirstProduct() {
		// A new phone number goes through the activation code the server recorded and the name
		// screen, so its store has no name, address or products.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.input_phone)).setText("13700000055");
		login.findViewById(R.id.button_getcode).performClick();
		await(() -> server.activationCode("13700000055") != null);
		((EditText) login.findViewById(R.id.input_code)).setText(server.activationCode("13700000055"));
		login.findViewById(R.id.button_next).performClick();
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		PerfectInformationActivity name = next(login, PerfectInformationActivity.class);
		((EditText) name.findViewById(R.id.input_name)).setText("小王");
		name.findViewById(R.id.button_next).performClick();
		await(() -> shadowOf(name).peekNextStartedActivity() != null);
		TabViewStallsActivity tab = tab(name);

		assertEquals(0, tab.productAdapter.getCount());
		assertEquals(tab.getString(R.string.text_stalls_tips_no_store_name), text(tab, R.id.stalls_name));
		assertEquals(tab.getString(R.string.text_stalls_tips_no_store_address), text(tab, R.id.stalls_address));
		// Sharing is refused with a toast until the store info is filled in. Tapping the empty
		// list's product image opens the product editor instead.
		view(tab, R.id.text_share).performClick();
		assertEquals(tab.getString(R.string.text_stalls_plese_erfect_stalls_info1), ShadowToast.getTextOfLatestToast());
		view(tab, R.id.product_image).performClick();
		assertEquals(ProductEditActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storeShareHandsEachTargetTheStoreAndPreviewOpensIt() {
		TabViewStallsActivity tab = tab(logIn());
		String url = "http://api.shop.example/shop-web/store/" + tab.getStallsInfo().storeID;
		// The share text is the store description, a newline, then the address joined with spaces.
		String text = "批发零售女装、男装\n广东省 广州市 天河区 沙河服装城 A 区 101";
		View share = view(tab, R.id.text_share);
		// the dialog opens only once the store info, with its address, has loaded
		await(() -> tab.getStallsInfo().getArea() != null);

		shareTo(share, 0);
		// Positions 0 and 1 send the same store message and differ only in scene: session, then
		// timeline.
		assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.lastReq.scene);
		shareTo(share, 1);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.lastReq.scene);
		assertEquals("小陈服装档口", WXAPIFactory.lastReq.message.title);
		assertEquals(text, WXAPIFactory.lastReq.message.description);
		assertEquals(url, ((WXWebpageObject) WXAPIFactory.lastReq.message.mediaObject).webpageUrl);
		assertNotNull(WXAPIFactory.lastReq.message.thumbData);
		shareTo(share, 2);
		// Position 2 is checked for its title text with the fixed suffix, the store URL and image
		// data.
		assertEquals("推荐【小陈服装档口】  分享自微档口", k.lastRequest.b.a.g);
		assertEquals(url, k.lastRequest.b.c.a);
		assertNotNull(k.lastRequest.b.b.imageData);
		shareTo(share, 3);
		assertEquals(text, c.lastParams.getString("summary"));
		assertEquals(url, c.lastParams.getString("targetUrl"));
		assertEquals(tab.getString(R.string.text_share_successful), ShadowToast.getTextOfLatestToast());
		shareTo(share, 4);
		// The SMS target starts an activity whose body ends with the store URL.
		assertTrue(shadowOf(tab).getNextStartedActivity().getStringExtra("sms_body").endsWith(url));
		smsShareFails(share);
		shareTo(share, 5);
		// Position 5 copies only the URL to the clipboard.
		assertEquals(url, ((ClipboardManager) tab.getSystemService("clipboard")).getText().toString());

		view(tab, R.id.text_preview).performClick();
		assertEquals(url, shadowOf(tab).getNextStartedActivity().getStringExtra("extra_url"));
	}

	@Test
	public void aProductIsSharedAndDeletedOnlyWhenConfirmed() {
		LoginActivity login = logIn();
		AtomicReference<String> key = new AtomicReference<String>();
		// An 8 by 8 bitmap is uploaded to get a real key, so the product's picture can load. Its
		// width of 8 later tells that picture apart from others.
		new QiniuTokenStore(RuntimeEnvironment.getApplication(), 0).uploadBitmap(
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 2, (name, info, json) -> key.set(name));
		await(() -> key.get() != null);
		String picture = "http://img.example/" + key.get();
		// The picture-less product is saved first, so 分享品0 is newest at index 0. After the delete,
		// the picture-less product takes over its row.
		publish(1, "无图", null);
		publish(1, "分享品", picture);
		TabViewStallsActivity tab = tab(login);
		// The product link ends in its SKU, in the same way the store link ends in storeID.
		String url = "http://api.shop.example/shop-web/product/" + ((ProductAdapterBean) tab.productAdapter.getBean(0)).mSKU;
		View share = view(tab, R.id.product_share);

		shareTo(share, 0);
		assertEquals("分享品0", WXAPIFactory.lastReq.message.title);
		// The description lists each attribute as name:value and then the price, here 9.5 from the
		// quantity price.
		assertEquals("面料:纯棉\n价格:9.5", WXAPIFactory.lastReq.message.description);
		assertEquals(url, ((WXWebpageObject) WXAPIFactory.lastReq.message.mediaObject).webpageUrl);
		assertNotNull(WXAPIFactory.lastReq.message.thumbData);
		shareTo(share, 2);
		assertEquals("推荐商品【分享品0 面料:纯棉\n价格:9.5】  分享自微档口", k.lastRequest.b.a.g);
		assertNotNull(k.lastRequest.b.b.imageData);
		shareTo(share, 3);
		assertEquals(Arrays.asList(picture), c.lastParams.getStringArrayList("imageUrl"));
		smsShareFails(share);
		shareTo(share, 5);
		assertEquals(url, ((ClipboardManager) tab.getSystemService("clipboard")).getText().toString());

		ListView list = tab.getListView();
		// The first product row's child index is the header count minus the first visible
		// position, since ListView children start at the first visible item.
		ImageView image = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).findViewById(R.id.product_image);
		await(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 8);
		// The menu is opened twice, choice 1 first and then 0. The title check at the top of each
		// pass shows choice 1 left the product in place; choice 0 then deletes it.
		for (int choice = 1; choice >= 0; choice--) {
			assertEquals("分享品0", title(tab, 0));
			View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
			long t = SystemClock.uptimeMillis();
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, row.getTop() + 10, 0));
			// The clock passes the tap timeout plus the long-press timeout plus 100 ms, so the
			// long press fires before the up event.
			elapse(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, row.getTop() + 10, 0));
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
			elapse(300);
			await(() -> !tab.isLoading());
		}
		// the delete's answer comes later; then the list reloads without the product
		await(() -> tab.getString(R.string.text_delete_success).equals(ShadowToast.getTextOfLatestToast()));
		elapse(300);
		// The list is waited on until index 0 is no longer the deleted product, which means the
		// reload after the delete has been shown.
		await(() -> !"分享品0".equals(title(tab, 0)));
		// the row reused for the product without pictures no longer shows the deleted one's
		elapse(100);
		// The same ImageView object now sits in the first product row, so the row was reused for
		// the other product.
		assertEquals(image, list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).findViewById(R.id.product_image));
		assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() != 8);
		// the long press is consumed: the editor does not open behind the menu
		assertNull(shadowOf(tab).getNextStartedActivity());
	}
}
