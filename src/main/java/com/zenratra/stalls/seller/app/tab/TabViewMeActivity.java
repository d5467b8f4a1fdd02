/*
 * Hosts the Me tab inside a parent activity and shows the user's avatar, name, account,
 * trade-password state and the app version. Every row tap goes to one shared MeMenuClickListener.
 * On create the views are filled from the current user at once. On each resume the profile is
 * fetched, and MeRefreshCallback reposts the same refresher when that call finishes. The parent
 * activity serves as host for the menu's dialog and login intent.
 */
package com.zenratra.stalls.seller.app.tab;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellatro.android.util.BitmapUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.app.me.TradePasswordSettingsActivity;

/**
 * 个人中心
 */
public class TabViewMeActivity extends AbstractBaseActivity {
	ImageView userIcon;
	TextView accountNameText, accountMobileText;

	private View profileHead;
	private View myCustomers;
	private View loginAccountSettings;
	private View tradePasswordSettings;
	private View aboutUs;
	private View customerTel;
	private View logout;

	TextView loginAccountText, tradePasswordStateText;
	private TextView appVersionText, customerTelNumberText;

	/**
	 * Package-visible so MeRefreshCallback can post it after each profile fetch.
	 */
	final Runnable refreshRunnable = new MeInfoRefresher(this);

	/* 点击响应 */
	private final View.OnClickListener clickListener = new MeMenuClickListener(this);

	@Override
	public Activity getHostActivity() {
		// The tab runs embedded, so its host is the parent activity.
		return this.getParent();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Completes the phone-validation path started with request 218. Settings open only if the
		// result is RESULT_OK and the current user now reports a trade password.
		if (requestCode == 218 && resultCode == Activity.RESULT_OK && getCurrentUser().hasPaymentPWD) {
			startActivity(new Intent(TabViewMeActivity.this, TradePasswordSettingsActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so it already exists while the base class's
		// onCreate runs.
		super.setContentView(R.layout.stalls_tab_view_me);
		super.onCreate(savedInstanceState);

		userIcon = (ImageView) findViewById(R.id.user_icon);

		accountNameText = (TextView) findViewById(R.id.text_account_name);
		accountMobileText = (TextView) findViewById(R.id.text_account_mobile);

		this.profileHead = findViewById(R.id.profile_head);
		this.myCustomers = findViewById(R.id.my_customers);
		this.loginAccountSettings = findViewById(R.id.login_account_settings);
		this.tradePasswordSettings = findViewById(R.id.trade_password_settings);
		this.aboutUs = findViewById(R.id.about_us);
		this.customerTel = findViewById(R.id.customer_tel);
		this.logout = findViewById(R.id.logout);

		this.loginAccountText = (TextView) findViewById(R.id.text_login_account);
		this.tradePasswordStateText = (TextView) findViewById(R.id.text_trade_password_state);
		this.appVersionText = (TextView) findViewById(R.id.text_app_version);
		this.customerTelNumberText = (TextView) findViewById(R.id.text_customer_tel_number);

		this.getNavBar().titleLabel.setText(R.string.text_me);
		this.getNavBar().navLeftText.setVisibility(View.INVISIBLE);
		this.getNavBar().navRightLayout.setVisibility(View.INVISIBLE);

		this.profileHead.setOnClickListener(clickListener);
		this.myCustomers.setOnClickListener(clickListener);
		this.loginAccountSettings.setOnClickListener(clickListener);
		this.tradePasswordSettings.setOnClickListener(clickListener);
		this.aboutUs.setOnClickListener(clickListener);
		this.customerTel.setOnClickListener(clickListener);
		this.logout.setOnClickListener(clickListener);

		/* 载入头像 */
		Bitmap userIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.user_photo);
		// A round default avatar is shown first. The refresher replaces it only when the user has
		// an avatar URL.
		userIconBitmap = BitmapUtils.toRoundBitmap(userIconBitmap);
		userIcon.setImageBitmap(userIconBitmap);

		// Runs synchronously here so the views show the current user's data before the profile
		// fetch started in onResume completes.
		refreshRunnable.run();

		try {
			PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);

			// A versionName of 2.3 is shown as V2.3. If the package lookup throws, the label is
			// left empty.
			String fullVersionName = "V" + packageInfo.versionName;
			this.appVersionText.setText(fullVersionName);
		} catch (Exception e) {
			this.appVersionText.setText("");
		}

		this.customerTelNumberText.setText(R.string.text_me_customer_tel_number);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getAccountService().getUserProfile(new MeRefreshCallback(this));
	}
}
