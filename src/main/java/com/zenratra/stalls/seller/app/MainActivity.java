/*
 * Main screen with four tabs, each showing an embedded activity: stalls, orders, money and me. The
 * base group class calls the onXTabSelected methods, resetTabBackgrounds and highlightTab.
 * initViews fills the inherited tabView1 to tabView4 fields and the icon and text fields those
 * methods use. highlightTab changes only one tab, so returning the other tabs to normal depends on
 * resetTabBackgrounds.
 */
package com.zenratra.stalls.seller.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenratra.stalls.seller.AbstractTabViewActivityGroup;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.app.tab.TabViewMeActivity;
import com.zenratra.stalls.seller.app.tab.TabViewMoneyActivity;
import com.zenratra.stalls.seller.app.tab.TabViewOrderActivity;
import com.zenratra.stalls.seller.app.tab.TabViewStallsActivity;

/**
 * The eight view fields are filled only by initViews, after super.onCreate returns.
 */
public class MainActivity extends AbstractTabViewActivityGroup {

	private ImageView	tabIcon1;

	private ImageView	tabIcon2;

	private ImageView	tabIcon3;

	private ImageView	tabIcon4;

	private TextView	tabText1;

	private TextView	tabText2;

	private TextView	tabText3;

	private TextView	tabText4;

	@Override
	protected int getTransitionType() {
		return 1;
	}

	@Override
	protected void onFirstTabSelected(boolean isRefresh) {
		showInContent(new Intent(this, TabViewStallsActivity.class));
	}

	@Override
	protected void onSecondTabSelected(boolean isRefresh) {
		showInContent(new Intent(this, TabViewOrderActivity.class));
	}

	@Override
	protected void onThirdTabSelected(boolean isRefresh) {
		Intent intent = new Intent(this, TabViewMoneyActivity.class);
		// Looks up an already-created money activity by its class name. On the first selection
		// none exists yet, so nothing is refreshed and showInContent creates it. On later
		// selections the existing instance refreshes before it is shown again.
		Activity activity = getLocalActivityManager().getActivity(getActivityClassName(intent));
		if (activity != null && activity instanceof TabViewMoneyActivity) {
			((TabViewMoneyActivity) activity).refresh();
		}
		showInContent(intent);
	}

	@Override
	protected void onFourthTabSelected(boolean isRefresh) {
		showInContent(new Intent(this, TabViewMeActivity.class));
	}

	@Override
	protected void highlightTab(int index) {
		// Resolved once for whichever tab gets highlighted.
		final int highlightColor = this.getResources().getColor(R.color.stalls_tabbar_text_focus_color);
		switch (index) {
			case 1:
				// Each case returns without changing anything when its tab container was not found
				// in the layout. Indices outside 1 to 4 match no case and change nothing.
				if (tabView1 == null) {
					return;
				}
				tabIcon1.setImageResource(R.drawable.tabbar_icon_1_click);
				tabText1.setTextColor(highlightColor);
				break;
			case 2:
				if (tabView2 == null) {
					return;
				}
				tabIcon2.setImageResource(R.drawable.tabbar_icon_2_click);
				tabText2.setTextColor(highlightColor);
				break;
			case 3:
				if (tabView3 == null) {
					return;
				}
				tabIcon3.setImageResource(R.drawable.tabbar_icon_3_click);
				tabText3.setTextColor(highlightColor);
				break;
			case 4:
				if (tabView4 == null) {
					return;
				}
				tabIcon4.setImageResource(R.drawable.tabbar_icon_4_click);
				tabText4.setTextColor(highlightColor);
				break;
		}

		return;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.stalls_main);
		super.onCreate(savedInstanceState);

		initViews();
	}

	private void initViews() {
		tabView1 = findViewById(R.id.tabbar1);
		tabView2 = findViewById(R.id.tabbar2);
		tabView3 = findViewById(R.id.tabbar3);
		tabView4 = findViewById(R.id.tabbar4);

		tabIcon1 = (ImageView) findViewById(R.id.tabbar1_image);
		tabIcon2 = (ImageView) findViewById(R.id.tabbar2_image);
		tabIcon3 = (ImageView) findViewById(R.id.tabbar3_image);
		tabIcon4 = (ImageView) findViewById(R.id.tabbar4_image);

		tabText1 = (TextView) findViewById(R.id.tabbar1_text);
		tabText2 = (TextView) findViewById(R.id.tabbar2_text);
		tabText3 = (TextView) findViewById(R.id.tabbar3_text);
		tabText4 = (TextView) findViewById(R.id.tabbar4_text);
	}

	@Override
	protected void resetTabBackgrounds() {
		// Sets all four tabs to the normal icon and text color, so at most one tab looks active
		// after highlightTab runs.
		tabIcon1.setImageResource(R.drawable.tabbar_icon_1);
		tabIcon2.setImageResource(R.drawable.tabbar_icon_2);
		tabIcon3.setImageResource(R.drawable.tabbar_icon_3);
		tabIcon4.setImageResource(R.drawable.tabbar_icon_4);

		final int lowlightColor = this.getResources().getColor(R.color.stalls_tabbar_text_color);
		tabText1.setTextColor(lowlightColor);
		tabText2.setTextColor(lowlightColor);
		tabText3.setTextColor(lowlightColor);
		tabText4.setTextColor(lowlightColor);
	}
}
