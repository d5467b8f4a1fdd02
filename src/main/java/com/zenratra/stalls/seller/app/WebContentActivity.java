/*
 * Hosts a WebView for content passed in the intent. The content is inline HTML, a POST body for a
 * URL, or a plain URL, tried in that order. Script access is on, and a bridge named "wdk" lets
 * page scripts copy text and reload. Links on the host of the opening URL load in place, while
 * every other link goes to an external viewer. Subclasses can change the layout, the bottom-nav
 * visibility and the fields used for inline HTML.
 */
package com.zenratra.stalls.seller.app;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bellatro.android.error.NetworkError;
import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;

import java.util.Locale;

public class WebContentActivity extends AbstractBaseActivity {

	protected String				        url;
	protected String				        labelTitle;
	protected String				        postData;
	protected WebView				        webView;
	protected ProgressBar                 loadingBar;
	protected View				        bottomNav;
	protected ImageButton		leftButton;
	protected ImageButton		rightButton;
	protected ImageButton		refreshButton;

	private ConnectivityManager	connectivityManager;

	public String				baseUrl		= null;
	public String				encoding	= "utf-8";
	public String				historyUrl	= null;
	public String				mimeType	= "text/html";

	/**
	 * Subclasses can return another layout; onCreate looks up the loading bar, webView and
	 * bottom_nav in it.
	 */
	public int getLayoutResId() {
		// 子类可重写以使用其他布局
		return R.layout.web_content;
	}

	/**
	 * A null active network counts as disconnected. connectivityManager is set in onCreate, so
	 * this must not be called before then.
	 */
	public final boolean isNetworkConnected() {
		final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Subclasses return true to show the back, forward and refresh bar when their layout has one.
	 */
	public boolean isBottomNavVisible() {
		return false;
	}

	public final View.OnClickListener	navClickListener	= new WebNavClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(getLayoutResId());
		super.onCreate(savedInstanceState);

		connectivityManager = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE );
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);

		webView = (WebView) findViewById(R.id.webView);
		bottomNav = findViewById(R.id.bottom_nav);

		// The bottom bar is optional. Its buttons are wired, and later updated in onPageFinished,
		// only when the layout contains it.
		if (bottomNav != null) {
			leftButton = (ImageButton) bottomNav.findViewById(R.id.left);
			rightButton = (ImageButton) bottomNav.findViewById(R.id.right);
			refreshButton = (ImageButton) bottomNav.findViewById(R.id.refresh);

			bottomNav.setVisibility(isBottomNavVisible() ? View.VISIBLE : View.GONE);

			leftButton.setOnClickListener(navClickListener);
			rightButton.setOnClickListener(navClickListener);
			refreshButton.setOnClickListener(navClickListener);
		}

		// 有网络时按默认方式加载，无网络时优先使用缓存
		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadsImagesAutomatically(true);

		// The cache mode is chosen once at creation. Offline, cached pages are used even when
		// stale, and the network is tried only for misses.
		if (isNetworkConnected()) {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}

		webSettings.setAllowFileAccess(true);
		webSettings.setUseWideViewPort(true); // 将图片调整为适合webview的大小
		webSettings.setPluginsEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setSupportZoom(false);
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

		// 尝试缩放
		if (getIntent().getBooleanExtra("extra_support_zoom", false)) {
			webSettings.setSupportZoom(true);
			webSettings.setBuiltInZoomControls(true);
		}

		webView.setWebViewClient(new PageWebViewClient());
		webView.setWebChromeClient(new TitleChromeClient());
		webView.setBackgroundResource(R.color.stalls_app_bg_color);
		// Page scripts reach copyText and refresh through the global name "wdk".
		webView.addJavascriptInterface(new JavaScriptInterface(), "wdk");

		labelTitle = getIntent().getStringExtra("extra_labelTitle");

		// An empty title leaves the layout's default. A page title received later replaces
		// whichever title is shown.
		if (StringUtils.isNotEmpty(labelTitle)) {
			getNavBar().titleLabel.setText(labelTitle);
		}
		getNavBar().navRightText.setVisibility(View.INVISIBLE);
		getNavBar().showBackButton();

		url = getIntent().getStringExtra("extra_url");

		postData = getIntent().getStringExtra("extra_post_data");

		Log.i("WDK", "webViewUrl:" + url);

		// If none of the three sources is present, nothing is loaded. Inline HTML uses the public
		// baseUrl, mimeType, encoding and historyUrl fields.
		final String html = getIntent().getStringExtra("extra_html");

		if (html != null && html.length() > 0) {
			webView.loadDataWithBaseURL(baseUrl, html, mimeType, encoding, historyUrl);
		} else if (StringUtils.isNotEmpty(postData)) {
			// The body is encoded with the platform default charset.
			webView.postUrl(url, postData.getBytes());
		} else if (url != null) {
			webView.loadUrl(url);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected int getTransitionType() {
		return 2;
	}

	public final class JavaScriptInterface {

		AlertDialog	mDialog;

		JavaScriptInterface() {

		}

		/**
		 * Returns true whenever the clipboard service is available and shows a toast either way.
		 */
		public boolean copyText(String value) {
			boolean copied = false;
			ClipboardManager clipboard = (ClipboardManager) WebContentActivity.this.getSystemService(CLIPBOARD_SERVICE);
			if (clipboard != null) {
				clipboard.setText(value);
				Toast.makeText(WebContentActivity.this, R.string.text_tips_system_copy_successfully, Toast.LENGTH_SHORT).show();
				copied = true;
			} else {
				Toast.makeText(WebContentActivity.this, R.string.text_tips_system_copy_failure, Toast.LENGTH_SHORT).show();
			}
			return copied;
		}

		/**
		 * Reloads the current page in the activity's WebView.
		 */
		public void refresh() {
			webView.reload();
		}
	}

	class TitleChromeClient extends WebChromeClient {

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			if (StringUtils.isNotEmpty(title)) {
				getNavBar().titleLabel.setText(title);
			}
		}
	}

	/**
	 * 只管理页面逻辑
	 * 
	 */
	class PageWebViewClient extends WebViewClient {

		private void showLoading() {
			if (loadingBar != null) {
				loadingBar.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * Hides the bar only if it is currently shown; an error followed by page-finished hides it
		 * just once.
		 */
		private void hideLoading() {
			if (loadingBar != null && loadingBar.isShown()) {
				loadingBar.setVisibility(View.GONE);
			}
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			hideLoading();
			super.onPageFinished(view, url);
			if (webView != null && bottomNav != null) {
				// The arrows switch to their other icons when history allows going back or
				// forward.
				leftButton.setImageResource(webView.canGoBack() ? R.drawable.ic_jt_left_dk : R.drawable.ic_jt_left);
				rightButton.setImageResource(webView.canGoForward() ? R.drawable.ic_jt_right_dk : R.drawable.ic_jt_right);
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			showLoading();
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			hideLoading();
			// Every load error is reported as a NetworkError, whatever the error code.
			getActivityHelper().handleException(new NetworkError());
		}


		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only pages on the host this screen was opened with stay here, with the script bridge;
			// any other address goes to the system's browser.
			String host = Uri.parse(url).getHost();
			if ((url.startsWith("http://") || url.startsWith("https://")) && host != null
					&& WebContentActivity.this.url != null && host.equals(Uri.parse(WebContentActivity.this.url).getHost())) {
				// On the same host, any URL containing ".apk" in any letter case goes to
				// ACTION_VIEW instead of loading. If no app can handle it, nothing happens.
				if (url.toLowerCase(Locale.ENGLISH).contains(".apk")) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException ignored) {
					}
				} else {
					view.loadUrl(url);
				}
			} else {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException ignored) {
				}
			}
			// Always true, so the WebView never follows a link by itself. Same-host pages are
			// loaded explicitly with loadUrl.
			return true;
		}
	}
}
