/*
 * Covers product work reached from the tabs: publishing a new product through every field and
 * check of the edit screen, editing an existing one, previewing one, and picking one to start an
 * order. Screens are walked in the order a user would open them; pictures are fed by answering the
 * gallery or camera request with a generated bitmap, and each child's result is handed back with
 * back. Published and edited products are verified by reloading the stalls list and reading its
 * beans.
 */
package com.zenratra.stalls.seller.app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.AppTestBase;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.adapter.bean.ProductAdapterBean;
import com.zenratra.stalls.seller.app.IndustryCategoryActivity;
import com.zenratra.stalls.seller.app.MainActivity;
import com.zenratra.stalls.seller.app.WebContentActivity;
import com.zenratra.stalls.seller.app.order.OrderCreateActivity;
import com.zenratra.stalls.seller.app.tab.TabViewStallsActivity;

/** Publishing, editing, previewing and picking products, from the tabs, against the stand-in server. */
public class ProductJobsTest extends AppTestBase {

	/**
	 * Logs in first, then delegates to the inherited tab for the given tab bar entry.
	 */
	private static <T extends Activity> T tab(int tabId) {
		return tab(next(logIn(), MainActivity.class), tabId);
	}

	private static TabViewStallsActivity listed(TabViewStallsActivity tab) {
		elapse(300);
		// Waits for a finished, non-empty load, since callers read bean 0 or the last bean
		// straight after.
		await(() -> !tab.productAdapter.isEmpty() && !tab.isLoading());
		return tab;
	}

	private static ProductAdapterBean first(TabViewStallsActivity tab) {
		return (ProductAdapterBean) tab.productAdapter.getBean(0);
	}

	private static void saveRefused(AbstractBaseActivity screen, int expectedToast) {
		screen.getNavBar().navRightText.performClick();
		// A refused save only toasts, so the same screen can be filled in and saved again.
		assertEquals(screen.getString(expectedToast), ShadowToast.getTextOfLatestToast());
	}

	/** Taps a grid's add cell, picks gallery (0) or camera (1), names the photo and uploads it. */
	private static void addPicture(ProductEditActivity edit, int gridId, int source, String id) throws Exception {
		GridView grid = edit.findViewById(gridId);
		// The last grid cell is the add cell; tapping it opens the source dialog.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.button_layout)).getChildAt(source)
				.findViewById(R.id.button).performClick();
		ProductEditSkuActivity sku = next(edit, ProductEditSkuActivity.class);
		// The sku screen's gallery or camera request, captured so it can be answered.
		Intent photo = shadowOf(sku).getNextStartedActivity();
		Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		if (source == 0) {
			// Gallery answers carry the bitmap in the "data" extra.
			shadowOf(sku).receiveResult(photo, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
		} else {
			Uri out = photo.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			// Camera answers carry no data: the photo must already be written to the path given in
			// EXTRA_OUTPUT.
			try (FileOutputStream file = new FileOutputStream(out.getPath())) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, file);
			}
			shadowOf(sku).receiveResult(photo, Activity.RESULT_OK, null);
		}
		((EditText) sku.findViewById(R.id.product_sku)).setText(id);
		sku.getNavBar().navRightText.performClick();
		await(sku::isFinishing);
		// The sku screen's result goes back to the edit screen, which adds the picture to the
		// grid.
		back(sku, edit);
	}

	private static void setRow(ProductEditActivity edit, int row, String quantity, String price) {
		((EditText) edit.moqGroup.getChildAt(row).findViewById(R.id.product_moq)).setText(quantity);
		((EditText) edit.moqGroup.getChildAt(row).findViewById(R.id.product_moq_price)).setText(price);
	}

	private static void clickText(View view, String text) {
		// Depth-first over the whole tree, clicking every TextView whose text matches, not only
		// the first one.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			view.performClick();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				clickText(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	@Test
	public void publishProduct() throws Exception {
		TabViewStallsActivity tab = tab(R.id.tabbar1);
		tab.getNavBar().navRightText.performClick();
		ProductEditActivity edit = next(tab, ProductEditActivity.class);
		// The name is checked first, the pictures next, and the price later, so each refusal below
		// comes from the field just left empty.
		saveRefused(edit, R.string.text_product_plese_input_name);
		((EditText) edit.findViewById(R.id.product_name)).setText("Linen shirt");
		saveRefused(edit, R.string.text_product_plese_select_image);

		addPicture(edit, R.id.gridview, 0, "A1");
		addPicture(edit, R.id.gridview, 1, "A2");
		addPicture(edit, R.id.gridview, 0, "A3");
		// Deleting index 1 removes A2 and closes the gap, leaving A1 then A3.
		edit.pictureAdapter.getView(1, null, edit.findViewById(R.id.gridview)).findViewById(R.id.product_image_del).performClick();
		assertEquals("A1 A3", edit.pictures.get(0).sku + " " + edit.pictures.get(1).sku);
		addPicture(edit, R.id.gridview_color, 0, "red");

		edit.findViewById(R.id.product_class_view_group).performClick();
		IndustryCategoryActivity categories = next(edit, IndustryCategoryActivity.class);
		// Confirming with nothing chosen leaves the category blank.
		categories.getNavBar().navRightText.performClick();
		back(categories, edit);
		assertEquals("", edit.categoryText.getText().toString());
		edit.findViewById(R.id.product_class_view_group).performClick();
		categories = next(edit, IndustryCategoryActivity.class);
		clickText(categories.findViewById(R.id.content_layout), "衬衫");
		categories.getNavBar().navRightText.performClick();
		back(categories, edit);
		assertEquals("衬衫", edit.categoryText.getText().toString());
		// Choosing the category adds its two attribute rows, which load in the background.
		await(() -> edit.attributeGroup.getChildCount() == 2);
		((EditText) edit.attributeGroup.getChildAt(0).findViewById(R.id.product_attribute_value)).setText("linen");

		edit.findViewById(R.id.product_unit_view_group).performClick();
		// Item 1 of the unit list is the unit later read back from the listed product.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		((EditText) edit.findViewById(R.id.product_stock)).setText("100");
		// A quantity row with no price is refused on save.
		setRow(edit, 0, "10", "");
		saveRefused(edit, R.string.text_product_plese_input_price);
		setRow(edit, 0, "10", "30");
		edit.findViewById(R.id.product_add_moq).performClick();
		setRow(edit, 1, "50", "25.5");
		edit.findViewById(R.id.product_add_moq).performClick();
		// The third row is added and removed again, so two price rows are saved.
		edit.moqGroup.getChildAt(2).findViewById(R.id.product_del_moq).performClick();
		edit.findViewById(R.id.radio_2_layout).performClick();
		// The label contains an &, which the preview form below must escape.
		type(edit, R.id.product_label, "silk&linen");
		edit.findViewById(R.id.product_preview).performClick();
		// the page reads the body as a form of one field, the whole JSON
		String[] form = next(edit, WebContentActivity.class).getIntent().getStringExtra("extra_post_data").split("[&=]");
		// Splitting on & and = gives exactly two parts only if the JSON was URL-encoded, so the &
		// in "silk&linen" did not split the form.
		assertEquals(2, form.length);
		JSONObject json = new JSONObject(URLDecoder.decode(form[1], StandardCharsets.UTF_8));
		assertEquals("Linen shirt silk&linen", json.getString("productTitle") + " "
				+ json.getJSONArray("productTags").getJSONObject(0).getString("tag"));
		edit.getNavBar().navRightText.performClick();

		// Publishing is asynchronous; the success screen starts only after the server answers.
		await(() -> shadowOf(edit).peekNextStartedActivity() != null);
		ProductReleaseSuccessActivity success = next(edit, ProductReleaseSuccessActivity.class);
		success.findViewById(R.id.button_share).performClick();
		((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		assertEquals("Linen shirt", WXAPIFactory.lastReq.message.title);
		assertNotNull(WXAPIFactory.lastReq.message.thumbData);
		smsShareFails(success.findViewById(R.id.button_share));
		success.getNavBar().navRightText.performClick();
		back(success, edit);
		// Closing the success screen also finishes the edit screen, returning to the tab.
		assertTrue(success.isFinishing() && edit.isFinishing());
		back(edit, tab);

		ProductAdapterBean product = first(listed(tab));
		// The shared link is the product URL built from the SKU of the newly listed product.
		assertEquals(tab.getApiUrls().productUrl(product.mSKU),
				((WXWebpageObject) WXAPIFactory.lastReq.message.mediaObject).webpageUrl);
		// The listed product carries what was entered: title, unit, stock, the cash choice, the
		// category and the first attribute value.
		assertEquals("Linen shirt 米 100 0 [121] linen", product.mProductTitle + " " + product.mUnit + " " + product.mStock
				+ " " + product.mIsCash + " " + product.mCategorys + " " + product.mAttributes.get(0).value);
		assertEquals(2, product.mQuantityPrices.size());
		// The second price row keeps its decimal price of 25.5.
		assertEquals(25.5, product.mQuantityPrices.get(1).price, 0);
		assertEquals("A1 A3 red", product.mPictures.get(0).sku + " " + product.mPictures.get(1).sku + " "
				+ product.mPictureColors.get(0).sku);
	}

	@Test
	public void editProduct() {
		TabViewStallsActivity tab = listed(tab(R.id.tabbar1));
		int count = tab.productAdapter.getCount();
		// the seed product, the oldest, which has a description
		ListView list = tab.getListView();
		// The last position plus the header offset selects the product listed last.
		list.performItemClick(null, list.getHeaderViewsCount() + count - 1, 0);
		ProductEditActivity edit = next(tab, ProductEditActivity.class);
		// The edit screen loads the product itself, so the name is empty until that finishes.
		await(() -> edit.nameEdit.getText().length() > 0);
		assertEquals("纯棉圆领T恤", edit.nameEdit.getText().toString());
		edit.nameEdit.setText("Cotton tee, round neck");
		edit.getNavBar().navRightText.performClick();
		await(edit::isFinishing);
		back(edit, tab);
		elapse(300);
		// Waits on the same index, because the product is expected to stay where it was.
		await(() -> "Cotton tee, round neck".equals(((ProductAdapterBean) tab.productAdapter.getBean(count - 1)).mProductTitle));
		// what the screen has no field for is sent back as it was
		assertEquals("纯棉面料，多色可选", ((ProductAdapterBean) tab.productAdapter.getBean(count - 1)).mProductDesc);
		// updated in place, not published anew
		assertEquals(count, tab.productAdapter.getCount());
	}

	@Test
	public void previewProduct() {
		TabViewStallsActivity tab = listed(tab(R.id.tabbar1));
		// A freshly bound row 0 view gives the preview button for the first product.
		tab.productAdapter.getView(0, null, tab.getListView()).findViewById(R.id.product_preview).performClick();
		WebContentActivity web = next(tab, WebContentActivity.class);
		assertEquals(tab.getApiUrls().productUrl(first(tab).mSKU),
				shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void pickProductForOrder() {
		Activity orders = tab(R.id.tabbar2);
		((AbstractBaseActivity) orders).getNavBar().navRightText.performClick();
		ProductListActivity products = next(orders, ProductListActivity.class);
		elapse(300);
		await(() -> !products.productAdapter.isEmpty());
		ListView list = products.getListView();
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		OrderCreateActivity order = next(products, OrderCreateActivity.class);
		// The chosen product travels to the order screen as a serializable extra, compared here by
		// SKU.
		assertEquals(((ProductAdapterBean) products.productAdapter.getBean(0)).mSKU,
				((ProductAdapterBean) order.getIntent().getSerializableExtra("extra_product_bean")).mSKU);
	}
}
