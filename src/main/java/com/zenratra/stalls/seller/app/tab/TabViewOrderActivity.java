/*
 * Hosts the four order lists (pending, receiving, finished and closed) as tabs of a view-pager
 * activity group, with each tab mapped to one order activity. Selecting a tab either shows its
 * activity or, if it is already in the current container, asks the running instance by reflection
 * to refresh its nav controls. A right nav button labelled new order is wired to
 * OpenProductListListener. A RESULT_OK for request 226 reloads the visible list.
 */
package com.zenratra.stalls.seller.app.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bellatro.android.util.LogUtils;
import com.zenratra.stalls.seller.AbstractListActivity;
import com.zenratra.stalls.seller.AbstractViewPagerTabViewActivityGroup;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.app.order.OrderCloseActivity;
import com.zenratra.stalls.seller.app.order.OrderFinishActivity;
import com.zenratra.stalls.seller.app.order.OrderPendingActivity;
import com.zenratra.stalls.seller.app.order.OrderrReceivingActivity;

import java.lang.reflect.Method;

/**
 * 订单主页
 */
public class TabViewOrderActivity extends AbstractViewPagerTabViewActivityGroup {
	View.OnClickListener newOrderClickListener = new OpenProductListListener(this);

	/**
	 * If showInCurrentContainer reports false, the intent goes to showInSelectedContainer.
	 * Otherwise the running child is looked up by the component's class name and given a nav
	 * refresh.
	 */
	private void switchTab(Class<?> activityClass, boolean selected) {
		final Intent intent = new Intent(this, activityClass);

		if (!showInCurrentContainer(intent)) {
			showInSelectedContainer(intent);
		} else {
			final String activityId = intent.getComponent().getClassName();
			final Activity container = this.getLocalActivityManager().getActivity(activityId);

			if (null != container) {
				try {
					// 通知当前页面刷新导航按钮状态
					final Method method = activityClass.getMethod("postNavControlsInvalidate");
					method.invoke(container);
				} catch (Exception e) {
					LogUtils.printStackTrace(e);
				}
			}
		}
	}

	@Override
	protected void onFirstTabSelected(boolean selected) {
		switchTab(OrderPendingActivity.class, selected);
	}

	@Override
	protected void onSecondTabSelected(boolean selected) {
		switchTab(OrderrReceivingActivity.class, selected);
	}

	@Override
	protected void onThirdTabSelected(boolean selected) {
		switchTab(OrderFinishActivity.class, selected);
	}

	@Override
	protected void onFourthTabSelected(boolean selected) {
		switchTab(OrderCloseActivity.class, selected);
	}

	@Override
	public Activity getHostActivity() {
		return this.getParent();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Only RESULT_OK for request 226 triggers a reload, and only when the visible tab is an
		// AbstractListActivity; other tabs are left alone.
		if (226 == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				final Activity currentActivity = this.getCurrentActivity();
				if ((null != currentActivity) && (currentActivity instanceof AbstractListActivity)) {
					((AbstractListActivity) currentActivity).scheduleLoad();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.stalls_tab_view_order);

		super.onCreate(savedInstanceState);

		tabView1 = findViewById(R.id.tab1);
		tabView2 = findViewById(R.id.tab2);
		tabView3 = findViewById(R.id.tab3);
		tabView4 = findViewById(R.id.tab4);

		bindTabTextViews();

		getNavBar().titleLabel.setText(R.string.text_tabbar_order);
		getNavBar().navRightLayout.setVisibility(View.VISIBLE);
		getNavBar().navRightText.setVisibility(View.VISIBLE);
		getNavBar().navRightText.setText(R.string.text_order_detail_new_order);
		getNavBar().navRightText.setOnClickListener(newOrderClickListener);
	}

	@Override
	protected int getTabCount() {
		// Four tabs, matching the four tab views and the four selection handlers.
		return 4;
	}
}
