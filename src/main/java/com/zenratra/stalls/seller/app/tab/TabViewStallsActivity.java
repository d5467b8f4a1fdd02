/*
 * Store home tab: a product list whose header shows the store's name, description, address and
 * logo with preview, QR code and share actions, and whose footer offers adding a product. Each
 * click target gets its own listener object built with this activity, and StoreInfoUpdater redraws
 * the header from store data. A refreshing load also refetches the store through
 * StallsRefreshCallback. First-time guide dialogs appear once each, remembered in the user guide
 * preferences.
 */
package com.zenratra.stalls.seller.app.tab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatro.android.util.BitmapUtils;
import com.zenratra.stalls.seller.AbstractProductListActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.util2.NavBar;

/**
 * 商铺首页
 */
public class TabViewStallsActivity extends AbstractProductListActivity {
	private View headerView, homeFooterView;
	private ViewGroup storeInfoGroup;
	TextView stallsNameText, stallsDescText, stallsAddressText;
	ImageView stallsImage;
	private ImageView productImage;

	/**
	 * Not assigned in this class. onDestroy recycles it if another class in the package has set
	 * it.
	 */
	Bitmap logoBitmap;

	/* 点击响应 */
	private final View.OnClickListener addProductClickListener = new OpenProductEditListener(this);
	private final View.OnClickListener storeInfoClickListener = new OpenStallsInfoListener(this);
	private final View.OnClickListener qrcodeClickListener = new OpenQRCodeListener(this);
	private final View.OnClickListener previewClickListener = new OpenPreviewListener(this);
	private final View.OnClickListener shareClickListener = new ShareButtonListener(this);

	private final View.OnClickListener productPreviewListener = new ProductPreviewListener(this);
	private final View.OnClickListener productShareListener = new ProductShareClickListener(this);

	private final AdapterView.OnItemClickListener itemClickListener = new ProductItemClickListener(this);
	private final AdapterView.OnItemLongClickListener itemLongClickListener = new ProductLongClickListener(this);

	/* 任务 */
	final Runnable refreshStallsRunnable = new StoreInfoUpdater(this);

	private final void loadStallsInfo() {
		getAccountService().getStore(new StallsRefreshCallback(this));
	}

	@Override
	public void loadData(boolean refresh) {
		// A refresh reloads both the store header and the products. A non-refresh load touches
		// only the product list.
		if (refresh) {
			loadStallsInfo();
		}
		super.loadData(refresh);
	}

	@Override
	public Activity getHostActivity() {
		return this.getParent();
	}

	@Override
	protected boolean isAutoLoadEnabled() {
		// Reports auto-loading as disabled to the base list activity.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 214:
			if (resultCode == Activity.RESULT_OK) {
				// On RESULT_OK the header is redrawn. If there are still no products, the release
				// guide is shown, and its flag is set at once so it never repeats.
				refreshStallsRunnable.run();
				if (productAdapter.isEmpty() && !getUserGuidePrefs().getFlag("mProductAddGudieIsShowned", false)) {
					showGuideDialog(R.layout.product_release_guide);
					getUserGuidePrefs().setFlag("mProductAddGudieIsShowned", true);
				}
			}
			break;
		case 217:
			if (resultCode == Activity.RESULT_OK) {
				// Request 217 reloads the product list on RESULT_OK.
				scheduleLoad();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it exists while the base class's onCreate
		// runs.
		super.setContentView(R.layout.listview);

		super.onCreate(savedInstanceState);
		this.getNavBar().titleLabel.setText(R.string.app_name);
		this.getNavBar().setRightButton(R.string.text_stalls_add_product, addProductClickListener);

		/* 增加添加"+"的图标 */
		NavBar.setLeftDrawable(getNavBar().navRightText, R.drawable.ic_orange_add);

		initHeader();

		/* 第一次显示新手引导 */
		if (!getUserGuidePrefs().getFlag("mStallsGudieIsShowned", false)) {
			// The flag is written right after the guide is shown, so the store guide appears on
			// the first create only.
			showGuideDialog(R.layout.stalls_guide);
			getUserGuidePrefs().setFlag("mStallsGudieIsShowned", true);
		}

	}

	public void initHeader() {
		headerView = this.getLayoutInflater().inflate(R.layout.stalls_home_header, null);
		homeFooterView = this.getLayoutInflater().inflate(R.layout.stalls_home_foot, null);
		stallsNameText = (TextView) headerView.findViewById(R.id.stalls_name);
		stallsDescText = (TextView) headerView.findViewById(R.id.stalls_desc);
		stallsAddressText = (TextView) headerView.findViewById(R.id.stalls_address);
		stallsImage = (ImageView) headerView.findViewById(R.id.stalls_image);

		storeInfoGroup = (ViewGroup) headerView.findViewById(R.id.stalls_info_viewGroup);
		productImage = (ImageView) homeFooterView.findViewById(R.id.product_image);

		headerView.findViewById(R.id.text_preview).setOnClickListener(previewClickListener);
		headerView.findViewById(R.id.text_qrcode).setOnClickListener(qrcodeClickListener);
		headerView.findViewById(R.id.text_share).setOnClickListener(shareClickListener);

		storeInfoGroup.setOnClickListener(storeInfoClickListener);
		// The footer image offers a second way into adding a product, sharing the nav button's
		// listener.
		productImage.setOnClickListener(addProductClickListener);

		// With the header added, the positions passed to the item click and long-click listeners
		// count the header as position 0.
		getListView().addHeaderView(headerView);

		this.productAdapter.mode = 0;
		this.productAdapter.setShareClickListener(productShareListener);
		this.productAdapter.setPreviewClickListener(productPreviewListener);

		this.getListView().setOnItemClickListener(itemClickListener);
		this.getListView().setOnItemLongClickListener(itemLongClickListener);
		this.getListView().addFooterView(homeFooterView);

		Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.icon_store_default_logo);
		bm = BitmapUtils.toRoundBitmap(bm);
		stallsImage.setImageBitmap(bm);
		// The round default logo is shown first, and the updater then fills the header text and
		// image from the current store data.
		refreshStallsRunnable.run();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		/* 释放LOGO图片 */
		if ((null != logoBitmap) && (!logoBitmap.isRecycled())) {
			// The reference is nulled after recycling so the recycled bitmap is not used again.
			logoBitmap.recycle();
			logoBitmap = null;
		}
	}
}
