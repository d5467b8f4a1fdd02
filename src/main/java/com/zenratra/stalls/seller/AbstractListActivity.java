/*
 * Base for paged list screens built on a PullToRefreshListView. The loading flag prevents
 * overlapping requests: refresh and loadMore set it before calling the subclass's loadData, and
 * onLoadSuccess or onLoadError clear it. pageIndex advances through nextPage, which restarts at 1
 * on refresh, and is stepped back on error so the same page is asked for again. Completion
 * callbacks post their UI changes to the UI thread through small task objects, and scheduleLoad
 * reloads after 250 ms.
 */
package com.zenratra.stalls.seller;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bellatro.android.exception.RetryableException;
import com.bellatro.android.util.LogUtils;
import com.zenratra.stalls.seller.adapter.AbstractBaseAdapter;
import com.zenratra.stalls.seller.widget.PullToRefreshListView;

/**
 * 支持下拉刷新和加载更多的列表页面基类
 */
public abstract class AbstractListActivity extends AbstractBaseActivity {

	/** 下拉刷新列表 */
	PullToRefreshListView listView;

	/** 加载更多脚部视图 */
	View footerView;

	/** 空记录界面 */
	View emptyView;

	/** 页码从1开始，即第一页 */
	int pageIndex;

	/** 加载中 = true */
	private boolean loading;

	/** 没有更多数据 = true */
	boolean noMoreData;

	/** 最后更新时间 */
	long lastUpdateTime;

	/** 滚动控制 */
	boolean scrolling;

	/** 加载用Handler */
	Handler loadHandler = null;

	/** 列表适配器 */
	ListAdapter adapter;

	/** 点击监听 */
	private View.OnClickListener clickListener = new ReloadClickListener(this);

	/** 列表滚动监听 */
	private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

	/** 外部设置的滚动监听 */
	AbsListView.OnScrollListener externalScrollListener;

	/** 下拉刷新监听 */
	private PullToRefreshListView.OnRefreshListener refreshListener = new PullRefreshListener(this);

	/** 延迟加载 */
	private final Runnable pendingRunnable = new LastUpdatedTask(this);

	/** 加载错误次数，达到三次后不再自动重试 */
	int errorCount = 0;

	/** 是否已经初始化过 */
	private boolean initialized = false;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requires the content view to already contain a PullToRefreshListView with id list.
		listView = (PullToRefreshListView) findViewById(R.id.list);

		footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
		footerView.setOnClickListener(new LoadMoreClickListener(this));
		listView.setOnRefreshListener(refreshListener);

		listView.setOnScrollListener(scrollListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adapter != null && adapter instanceof AbstractBaseAdapter) {
			((AbstractBaseAdapter) adapter).onDataChanged();
		}
	}

	@Override
	protected void onResume() {
		if (listView.getVisibility() != View.VISIBLE) {
			listView.setVisibility(View.VISIBLE);
		}
		// An empty adapter with no load in flight schedules a reload, so a list that stays empty
		// reloads each time the screen resumes.
		if (getAdapter() != null && getAdapter().isEmpty() && !loading) {
			scheduleLoad();
		}
		if (!isFooterVisible() && listView.getHeaderViewsCount() > 0) {
			listView.resetHeader();
		}
		if (listView != null) {
			listView.invalidateViews();
		}
		super.onResume();
	}

	/**
	 * If a load is already running, only the scroll to top and the new request are skipped; the
	 * list is still marked refreshing.
	 */
	public void refresh() {
		if (!isLoading()) {
			listView.setSelection(0);
			loading = true;
			loadData(true);
		}
		listView.refreshing = true;
	}

	/**
	 * 延迟250毫秒后重新加载列表
	 */
	public final void scheduleLoad() {
		// Each call posts a new ReloadTask, so repeated calls within 250 ms queue several reloads.
		mainHandler.postDelayed(new ReloadTask(this), 250);
	}

	/**
	 * 加载下一页数据，正在加载时不重复发起请求
	 */
	public void loadMore() {
		if (!isLoading()) {
			loading = true;
			loadData(false);
		}
	}

	public boolean isLoading() {
		return loading;
	}

	public boolean isNoMoreData() {
		return noMoreData;
	}

	protected boolean isFooterVisible() {
		return true;
	}

	/**
	 * 加载更多
	 * 
	 * @return true/false
	 */
	protected boolean isAutoLoadEnabled() {
		return true;
	}

	protected View createEmptyView() {
		final View container = getLayoutInflater().inflate(
				R.layout.listview_empty, null);
		if (container instanceof TextView) {
			final TextView emptyTextView = (TextView) container;
			final String emptyText = getEmptyText();
			emptyTextView.setText(emptyText);
		}
		return container;
	}

	protected String getEmptyText() {
		return getString(R.string.text_list_empty);
	}

	protected boolean isFooterEnabled() {
		return true;
	}

	protected boolean isHeaderEnabled() {
		return true;
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public ListView getListView() {
		return listView;
	}

	protected boolean isRefreshable() {
		return true;
	}

	protected void onFirstAdapterSet() {
	}

	/**
	 * 计算下一页页码
	 * 
	 * @param refresh
	 *            是否刷新第一页，如果是，对其页码复位
	 * @return 当前页码
	 */
	public int nextPage(final boolean refresh) {
		// Example: after pages 1 and 2, nextPage(false) gives 3, while nextPage(true) resets to 0
		// and gives 1.
		if (refresh) {
			pageIndex = 0;
		}
		pageIndex++;
		return pageIndex;
	}

	public void setListAdapter(final ListAdapter adapter) {
		this.adapter = adapter;
		if (!initialized) {
			onFirstAdapterSet();
			// The flag flips once, so onFirstAdapterSet runs only for the first adapter set on
			// this activity.
			initialized = !initialized;
		}
		listView.setAdapter(adapter);
	}

	public synchronized void onLoadError(final Exception error) {
		loading = false;
		// Undoes nextPage's increment so the next load asks for the same page; a failed first page
		// leaves pageIndex at 0.
		pageIndex--;
		runOnUiThread(new FooterStateTask(this));
		// handleException
		getActivityHelper().dismissLoading();
		if (error instanceof RetryableException) {
			// Auto-retry happens only for a RetryableException on the first page while errorCount
			// is below 3; this method never changes errorCount.
			if (pageIndex == 0 && errorCount < 3) {
				mainHandler.post(new LoadMoreTask(this));
			}
		}
		// From three errors on, the error goes to the helper's handleException; below that it is
		// only logged.
		if (errorCount >= 3) {
			getActivityHelper().handleException(error);
		} else {
			LogUtils.printStackTrace(error);
		}
	}

	public synchronized void onLoadSuccess(final boolean refresh,
			boolean noMoreData) {
		// loading is cleared before the list update is posted, so a new load may start before the
		// UI has refreshed.
		loading = false;
		this.noMoreData = noMoreData;
		runOnUiThread(new ListUpdateTask(this, refresh));
	}

	public final synchronized void showLoading(final boolean isLoading) {
		// Sets loading whatever the argument is; isLoading only selects the footer task's state.
		loading = true;
		runOnUiThread(new FooterLoadingTask(this, isLoading));
	}

	public abstract void loadData(final boolean refresh);
}
