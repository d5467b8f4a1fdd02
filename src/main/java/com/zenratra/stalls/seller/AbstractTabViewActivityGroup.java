/*
 * Hosts up to five tab views over one content area and shows child activities in containers
 * through the local activity manager. switchTab is the one path for a tab change. It clears every
 * tab background, highlights the chosen tab, stores the index in selectedTab and shownTab, then
 * calls the matching hook for subclasses. onCreate reads the starting tab from the intent. The
 * first onResume applies it and binds the tab click listener, so tab views must be assigned before
 * that.
 */
package com.zenratra.stalls.seller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractTabViewActivityGroup extends AbstractBaseActivity {
	public ViewGroup subnavLayout;

	protected View tabView1;
	protected View tabView2;
	protected View tabView3;
	protected View tabView4;
	protected View tabView5;

	/**
	 * Tab index the activity wants shown, counted from 1; onCreate overwrites it from the intent
	 * extra, defaulting to 1.
	 */
	protected int selectedTab = 1; // 1,2,3,4,5
	/**
	 * Starting at -1 makes this differ from selectedTab on the first onResume, so the first tab
	 * switch and listener binding always run.
	 */
	protected int shownTab = -1; // MUST be a invalid int

	private ViewGroup contentLayout;
	private final View.OnClickListener tabClickListener = new TabClickListener(this);

	/**
	 * An index outside 1 to 5 still resets all backgrounds and is stored, but highlights nothing
	 * and calls no hook.
	 */
	protected void switchTab(final int index, final boolean first) {
		resetTabBackgrounds();
		highlightTab(index);

		selectedTab = index;
		shownTab = index;
		switch (index) {
			case 1:
				onFirstTabSelected(first);
				break;
			case 2:
				onSecondTabSelected(first);
				break;
			case 3:
				onThirdTabSelected(first);
				break;
			case 4:
				onFourthTabSelected(first);
				break;
			case 5:
				onFifthTabSelected(first);
				break;
		}
	}

	public void showInContainer(final Intent intent, final ViewGroup contentLayout) {
		String clsName = getActivityClassName(intent);

		String currentCls = getLocalActivityManager().getCurrentId();

		// The component class name doubles as the activity id. If that activity is already
		// current, the container is left alone. Otherwise the container is emptied and the started
		// activity's window decor view is added in its place.
		if (currentCls == null || !clsName.equals(currentCls)) {
			contentLayout.removeAllViews();
			contentLayout.addView(getLocalActivityManager().startActivity(clsName, intent).getDecorView());
		}
	}

	protected void onFirstTabSelected(boolean first) {

	}

	protected void highlightTab(int index) {
		switch (index) {
			case 1:
				if (tabView1 != null) tabView1.setBackgroundResource(getFocusedBackgroundRes());
				break;
			case 2:
				if (tabView2 != null) tabView2.setBackgroundResource(getFocusedBackgroundRes());
				break;
			case 3:
				if (tabView3 != null) tabView3.setBackgroundResource(getFocusedBackgroundRes());
				break;
			case 4:
				if (tabView4 != null) tabView4.setBackgroundResource(getFocusedBackgroundRes());
				break;
			case 5:
				if (tabView5 != null) tabView5.setBackgroundResource(getFocusedBackgroundRes());
				break;
		}
	}

	protected void onSecondTabSelected(boolean first) {

	}

	public void showInContent(final Intent i) {
		showInContainer(i, contentLayout);
	}

	protected void onThirdTabSelected(boolean first) {

	}

	/**
	 * Requires an intent with an explicit component, since getComponent() returns null for an
	 * implicit one.
	 */
	public final String getActivityClassName(final Intent i) {
		return i.getComponent().getClassName();
	}

	protected void onFourthTabSelected(boolean first) {

	}

	protected void onFifthTabSelected(boolean first) {

	}

	@Override
	public Activity getHostActivity() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// content_layout is optional; without it contentLayout stays null, so showInContent needs
		// a layout that has it.
		if (findViewById(R.id.content_layout) != null) contentLayout = (ViewGroup) findViewById(R.id.content_layout);

		subnavLayout = (ViewGroup) findViewById(R.id.subnav_layout);
		selectedTab = getIntent().getIntExtra("extra_tabbarIndex", 1);

	}

	@Override
	protected void onResume() {
		// Only runs when the wanted tab differs from the applied one, so ordinary resumes keep the
		// current tab and do not rebind listeners.
		if (shownTab != selectedTab) {
			shownTab = selectedTab;
			switchTab(shownTab, false);

			// 绑定事件
			if (tabView1 != null) tabView1.setOnClickListener(tabClickListener);
			if (tabView2 != null) tabView2.setOnClickListener(tabClickListener);
			if (tabView3 != null) tabView3.setOnClickListener(tabClickListener);
			if (tabView4 != null) tabView4.setOnClickListener(tabClickListener);
			if (tabView5 != null) tabView5.setOnClickListener(tabClickListener);
		}
		super.onResume();
	}

	protected int getFocusedBackgroundRes() {
		return R.drawable.nav_sub_title_focused_background;
	}

	protected int getNormalBackgroundRes() {
		return R.drawable.nav_sub_tab_background;
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Applies the slide-in-from-right transition right after each launch; the override must
		// follow the start call to take effect.
		getHostActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		getHostActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	protected void resetTabBackgrounds() {
		if (tabView1 != null) tabView1.setBackgroundResource(getNormalBackgroundRes());
		if (tabView2 != null) tabView2.setBackgroundResource(getNormalBackgroundRes());
		if (tabView3 != null) tabView3.setBackgroundResource(getNormalBackgroundRes());
		if (tabView4 != null) tabView4.setBackgroundResource(getNormalBackgroundRes());
		if (tabView5 != null) tabView5.setBackgroundResource(getNormalBackgroundRes());
	}

}
