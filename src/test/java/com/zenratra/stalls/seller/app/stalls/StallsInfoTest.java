/*
 * Tests the store-info screen reached from the stalls tab: each field editor is opened for a
 * result, fed a refused and then an accepted value, and its result is handed back by hand. Then
 * the logo and pictures are changed. A fresh login and tab then show that every change reached the
 * server. A second test decodes the store's QR card, saves it to a file and shares it. The open
 * and saved helpers share the started field, so each editor must be opened and saved before the
 * next one is opened.
 */
package com.zenratra.stalls.seller.app.stalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.app.tab.TabViewStallsActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Editing the store's information from the stalls tab, and its QR code card.
 */
public class StallsInfoTest extends StallsTestBase {

	/**
	 * Intent of the last screen started for a result. saved() sends the editor's result back under
	 * this intent, so it must still belong to that editor when saved() runs.
	 */
	private Intent started;

	/** Taps the view and starts the screen it opens for a result. */
	private <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
		view(from, viewId).performClick();
		// Robolectric's peek leaves the start queued, so next() can still build the started screen
		// from it.
		started = shadowOf(from).peekNextStartedActivityForResult().intent;
		return next(from, type);
	}

	/** Types into the editor's field and taps save; a refused text leaves the editor open. */
	private static void typeAndSave(Activity editor, int id, String text) {
		((EditText) editor.findViewById(id)).setText(text);
		editor.findViewById(R.id.nav_right_text).performClick();
		elapse(10);
	}

	/** Waits for the editor to close and hands its result back. */
	private void saved(Activity from, Activity editor) {
		// Robolectric does not deliver results itself. The test waits until the editor calls
		// finish, then passes its result code and data to the caller as the platform would.
		await(editor::isFinishing);
		shadowOf(from).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
	}

	@Test
	public void eachStoreInfoChangeIsSavedAndShownWhenTheTabReloads() {
		TabViewStallsActivity tab = tab(logIn());
		// codes as a server may send them, with a blank part
		tab.getStallsInfo().storeCategoryCodes = "111, ,121";
		StallsInfoActivity info = open(tab, R.id.stalls_info_viewGroup, StallsInfoActivity.class);
		// Kept apart because every later open() overwrites started. It is used at the end to
		// return the info screen's result to the tab.
		Intent toInfo = started;

		Activity name = open(info, R.id.stalls_viewGroup_name, StallsEditNameActivity.class);
		// A single space is refused like an empty name, so the text is checked after blanks are
		// trimmed. The editor shows the toast and stays open.
		typeAndSave(name, R.id.stalls_name, " ");
		assertEquals(name.getString(R.string.text_stalls_plese_input_name), ShadowToast.getTextOfLatestToast());
		assertFalse(name.isFinishing());
		typeAndSave(name, R.id.stalls_name, "小陈新档口");
		saved(info, name);
		Activity desc = open(info, R.id.stalls_viewGroup_desc, StallsEditDescActivity.class);
		// An empty description gets its own toast and the editor stays open, the same as a blank
		// name.
		typeAndSave(desc, R.id.stalls_edit_desc, "");
		assertEquals(desc.getString(R.string.text_stalls_plese_input_desc), ShadowToast.getTextOfLatestToast());
		typeAndSave(desc, R.id.stalls_edit_desc, "童装批发");
		saved(info, desc);

		Activity address = open(info, R.id.stalls_viewGroup_address, StallsEditAddressActivity.class);
		address.findViewById(R.id.cell_area).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// one item up on the province wheel: the second province, its first city and district
		drag(picker.findViewById(R.id.picker1), 100, 100 - 40 * address.getResources().getDisplayMetrics().density);
		picker.findViewById(R.id.button_ok).performClick();
		// The area is shown joined by commas here. The reloaded tab joins it with the street
		// address using spaces.
		assertEquals("浙江省,杭州市,上城区", text(address, R.id.stalls_area));
		typeAndSave(address, R.id.stalls_address, "河坊街 8 号");
		saved(info, address);

		Activity contact = open(info, R.id.stalls_viewGroup_contact, StallsEditContactActivity.class);
		ViewGroup rows = (ViewGroup) contact.findViewById(R.id.stalls_contact_viewGroup);
		// Two new rows are added after the existing number. The last one is deleted and the middle
		// one gets the new number, so two numbers are saved in order.
		contact.findViewById(R.id.stalls_add_contact).performClick();
		contact.findViewById(R.id.stalls_add_contact).performClick();
		rows.getChildAt(2).findViewById(R.id.stalls_del_contact).performClick();
		((EditText) rows.getChildAt(1).findViewById(R.id.stalls_contact_edit)).setText("020-88886666");
		contact.findViewById(R.id.nav_right_text).performClick();
		saved(info, contact);

		Activity category = open(info, R.id.stalls_viewGroup_category, StallsIndustryCategoryActivity.class);
		ArrayList<View> chips = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches a view whose text contains the string, ignoring case. Both
		// chips are collected into one list and then each is tapped once.
		category.getWindow().getDecorView().findViewsWithText(chips, "衬衫", View.FIND_VIEWS_WITH_TEXT);
		category.getWindow().getDecorView().findViewsWithText(chips, "夹克", View.FIND_VIEWS_WITH_TEXT);
		for (View chip : chips) {
			chip.performClick();
		}
		category.findViewById(R.id.nav_right_text).performClick();
		saved(info, category);
		// A tap toggles a chip. The expected 连衣裙、夹克 means 衬衫 was selected from the starting codes
		// and was dropped, while 夹克 was added.
		assertEquals("连衣裙、夹克", text(info, R.id.stalls_category));

		view(info, R.id.stalls_viewGroup_image).performClick();
		pickPicture(info);
		// The logo field fills only after the picked picture is uploaded, which happens off the
		// main flow. Its URL is kept to compare after the reload.
		await(() -> info.getStallsInfo().logo.length() > 0);
		String logo = info.getStallsInfo().logo;
		GridView grid = (GridView) info.findViewById(R.id.gridview);
		for (int added = 1; added <= 2; added++) {
			// The grid's last cell is the add cell, so clicking position count-1 always adds,
			// however many pictures are already there.
			grid.performItemClick(null, grid.getCount() - 1, 0);
			pickPicture(info);
			// A copy of the loop counter that stays effectively final, so the lambda can capture
			// it. The loop waits for one picture and then two.
			int count = added;
			await(() -> info.pictures.size() == count);
		}
		// Robolectric lays out no grid children by itself. Populating them gives the first
		// picture's cell a delete button to tap.
		shadowOf(grid).populateItems();
		// a double tap: the second delete finds the picture gone, and says only that
		int toasts = ShadowToast.shownToastCount();
		View delete = grid.getChildAt(0).findViewById(R.id.product_image_del);
		delete.performClick();
		delete.performClick();
		await(() -> info.pictures.size() == 1 && ShadowToast.showedToast("图片不存在"));
		finishRequests();
		// The double tap adds exactly two toasts in all, counted after every request has ended, so
		// no later toast can be missed.
		assertEquals(2, ShadowToast.shownToastCount() - toasts);
		info.finish();
		// Returning OK to the tab under the intent that opened the info screen makes it show the
		// new name without a fresh login.
		shadowOf(tab).receiveResult(toInfo, Activity.RESULT_OK, null);
		assertEquals("小陈新档口", text(tab, R.id.stalls_name));

		// A new login builds a new tab from the server's data, so these checks read what was saved
		// rather than what the screen kept.
		TabViewStallsActivity reloaded = tab(logIn());
		assertEquals("小陈新档口", text(reloaded, R.id.stalls_name));
		assertEquals("童装批发", text(reloaded, R.id.stalls_desc));
		assertEquals("浙江省 杭州市 上城区 河坊街 8 号", text(reloaded, R.id.stalls_address));
		// the URL kept on saving, which the server answers on its other picture host
		assertEquals(logo.replace("cdn.example", "img.example"), reloaded.getStallsInfo().logo);
		StallsInfoActivity again = open(reloaded, R.id.stalls_info_viewGroup, StallsInfoActivity.class);
		assertEquals("[13800000000, 020-88886666]", again.getStallsInfo().getContactStrings().toString());
		assertEquals("连衣裙、夹克", text(again, R.id.stalls_category));
		// Two pictures were added and one was deleted, which leaves one picture after the reload.
		assertEquals(1, again.pictures.size());
	}

	@Test
	public void qrCodeCardReadsBackAsTheStoreUrlAndIsSavedAndShared() throws Exception {
		// Opens the QR card from the tab; it is a plain start, not one for a result.
		TabViewStallsActivity tab = tab(logIn());
		view(tab, R.id.text_qrcode).performClick();
		StallsQRCodeActivity qr = next(tab, StallsQRCodeActivity.class);

		assertEquals(tab.getStallsInfo().storeTitle, text(qr, R.id.text_name));
		// The card's drawable is read back as pixels and decoded with ZXing's QR reader. This
		// shows the encoded text is the store's URL built from its storeID.
		Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.icon_qrcode)).getDrawable()).getBitmap();
		int w = code.getWidth(), h = code.getHeight();
		int[] pixels = new int[w * h];
		code.getPixels(pixels, 0, w, 0, 0, w, h);
		assertEquals("http://api.shop.example/shop-web/store/" + tab.getStallsInfo().storeID, new QRCodeReader()
				.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText());

		// Robolectric has no media store to insert into: the card goes to the app's fallback file
		qr.findViewById(R.id.button_save).performClick();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "stalls/images/"
				+ qr.getString(R.string.text_stalls_qrcode_title) + ".jpg").length() > 0);
		// Position 1 of the share grid gets an image message, unlike the web-page message the
		// tab's store share sends.
		shareTo(qr.findViewById(R.id.button_share), 1);
		assertTrue(WXAPIFactory.lastReq.message.mediaObject instanceof WXImageObject);
		smsShareFails(qr.findViewById(R.id.button_share));
	}
}
