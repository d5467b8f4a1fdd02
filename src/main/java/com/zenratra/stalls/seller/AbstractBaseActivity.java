/*
 * Base activity for the seller screens. It lazily builds per-activity helpers and exposes the
 * account service's user and stall data. Launches made through this class tag the intent with the
 * caller's class name and apply slide or fade transitions on getHostActivity(), which subclasses
 * may redirect. onCreate loads area, bank and category data, starts a Volley queue and image
 * loader, and refreshes the upload token when the user is logged in without one. onActivityResult
 * routes photo results into handleCropResult, which builds a bitmap and hands it to onPhotoReady.
 */
package com.zenratra.stalls.seller;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.bellatro.android.util.IOUtils;
import com.bellatro.android.util.LogUtils;
import com.zenratra.stalls.seller.util.BitmapCache;
import com.zenratra.stalls.seller.support.DeviceInfo;
import com.zenratra.stalls.seller.support.GesturePassword;
import com.zenratra.stalls.seller.support.basedata.AreaRepository;
import com.zenratra.stalls.seller.support.basedata.BankRepository;
import com.zenratra.stalls.seller.support.basedata.CategoryRepository;
import com.zenratra.stalls.seller.service.BankAccount;
import com.zenratra.stalls.seller.service.SellerApi;
import com.zenratra.stalls.seller.service.StallsInfo;
import com.zenratra.stalls.seller.service.StallsServiceImpl;
import com.zenratra.stalls.seller.service.User;
import com.zenratra.stalls.seller.util2.ActivityHelper;
import com.zenratra.stalls.seller.util2.ApiUrls;
import com.zenratra.stalls.seller.util2.JsonCacheStore;
import com.zenratra.stalls.seller.util2.NavBar;
import com.zenratra.stalls.seller.util2.QiniuTokenStore;
import com.zenratra.stalls.seller.util2.ShareHelper;
import com.zenratra.stalls.seller.util2.UserGuidePrefs;
import com.tencent.tauth.Tencent;

import java.io.File;

/**
 * 抽象Activity基类，包括getHostActivity方法，startActivity/startActivityForResult过程中
 * 
 * 需要定制化的动画切换，将Activity作为Intent参数向后传递，设置窗口和跳转动画
 * 
 */
public class AbstractBaseActivity extends ActivityGroup {

	/** 导航栏控制逻辑 */
	private NavBar navBar;

	private ShareHelper shareHelper;

	/** 设置向导文件管理 */
	private UserGuidePrefs userGuidePrefs;

	/** 图片选择逻辑 */
	private ActivityHelper activityHelper;

	/** QQ认证对象 */
	private Tencent tencentAuth;

	/** 七牛上传授权 */
	private QiniuTokenStore qiniuTokenStore;

	/** 手势密码 */
	private GesturePassword gesturePassword;
	
	private ApiUrls apiUrls;

	/** 拍照或相册选择后记录的处理类型 */
	private int pendingRequestCode;

	/** Json缓存文件管理 */
	private JsonCacheStore jsonCacheStore;

	/** 主线程Handler */
	public final Handler mainHandler = new Handler();

	/**
	 * Shows the given layout in a transparent, cancelable dialog; the layout must contain a
	 * RelativeLayout with id view_group_guide, whose click listener receives the dialog.
	 */
	public void showGuideDialog(int layout_id){
		final Dialog dialog = new Dialog(this, R.style.Transparent);
		dialog.setContentView(layout_id);
		RelativeLayout layout = (RelativeLayout)dialog.findViewById(R.id.view_group_guide);
		layout.setOnClickListener(new DismissDialogClickListener(this,dialog));
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * 【在此方法中不要做耗操作】从相机、相册中取得photo图片后回调，子类可覆盖实现。
	 * 
	 * @param headerBitmap
	 *            相机、相册中返回的bitmap
	 */
	public void onPhotoReady(final int pendingRequestCode,
			final Bitmap headerBitmap) {
		// donothing
	}

	/**
	 * QQ认证对象
	 * 
	 * @return QQ认证对象
	 */
	public final Tencent getTencentAuth() {
		if (tencentAuth == null) {
			// Created on first use, once per activity instance, with getHostActivity() as the
			// activity.
			tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", getHostActivity());
		}
		return tencentAuth;
	}

	/**
	 * 从右侧滑动至中间的动画开启新的Activity
	 * 
	 * @param intent
	 *            意图对象
	 */
	public void startActivitySlideRight(final Intent intent) {
		startActivity(intent);
		// The transition is applied on getHostActivity(), which subclasses may point at a different
		// activity. It must follow startActivity to take effect for this launch.
		getHostActivity().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * 从底部滑入的动画开启新的Activity并传递返回参数
	 * 
	 * @param intent
	 *            意图对象
	 */
	public void startActivityForResultFromBottom(final Intent intent,
			final int requestCode) {
		// startActivityForResult already applied the slide-right pair; this call replaces it with
		// the bottom slide-in.
		startActivityForResult(intent, requestCode);
		getHostActivity().overridePendingTransition(R.anim.in_from_bottom,
				R.anim.no_anim);
	}

	/**
	 * 从相机、相册中取得photo图片后提交回调，子类可覆盖实现。
	 * 
	 * @param intent
	 *            操作剪裁结果
	 */
	public void handleCropResult(final Intent intent, final Uri photoUri) {
		// Tries sources in order: a "data" bitmap in the intent extras, then compressImage bytes,
		// then the file at photoUri's path read two ways, decoded by IOUtils.decodeBitmap with
		// 1280 by 1280. The MediaStore bitmap is used only when every byte source came back empty.
		Bitmap headerBitmap = null;
		if (intent != null) {
			final Bundle extras = intent.getExtras();
			if (extras != null) {
				headerBitmap = (Bitmap) extras.getParcelable("data");
			}
		}
		try {
			if (headerBitmap == null) {
				byte[] data = null;
				data = getActivityHelper().compressImage(photoUri, false);
				if (data == null || data.length == 0) {
					final String dataFilePath = photoUri.getPath();
					final File dataFile = new File(dataFilePath);
					data = IOUtils.toByteArray(dataFile);
				}
				if (data == null || data.length == 0) {
					final String dataFilePath = photoUri.getPath();
					data = IOUtils.getByteArrayData(dataFilePath);
				}
				if (data != null && data.length != 0) {
					headerBitmap = IOUtils.decodeBitmap(data, 1280, 1280);
				} else {
					headerBitmap = MediaStore.Images.Media.getBitmap(
							getContentResolver(), photoUri);
				}
			}
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		} catch (OutOfMemoryError e) {
			// ignore
		}
		// Any failure, including an OutOfMemoryError, leaves headerBitmap null, so the user sees a
		// toast instead of onPhotoReady being called.
		if (headerBitmap != null) {
			// pendingRequestCode is the capture or pick type recorded in onActivityResult; for
			// request 203 it keeps the value stored before cropping.
			onPhotoReady(pendingRequestCode, headerBitmap);
		} else {
			Toast.makeText(this, "no crop photo.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 导航栏控制逻辑
	 * 
	 * @return 导航栏控制对象
	 */
	public final NavBar getNavBar() {
		if (navBar == null) {
			navBar = new NavBar(this, getHostActivity());
		}
		return navBar;
	}

	/**
	 * 以淡入淡出动画开启新的Activity
	 * 
	 * @param intent
	 */
	public void startActivityFade(final Intent intent) {
		startActivity(intent);
		getHostActivity()
				.overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
	}

	public final ShareHelper getShareHelper() {
		if (shareHelper == null) {
			shareHelper = new ShareHelper(this);
		}
		return shareHelper;
	}

	/**
	 * 服务接口
	 * 
	 * @return 服务接口对象
	 */
	public final SellerApi getAccountService() {
		// Delegates to StallsServiceImpl.getInstance on each call; getCurrentUser, getBankAccount
		// and getStallsInfo all read through it.
		return StallsServiceImpl.getInstance(this);
	}

	/**
	 * 取得当前登陆的用户账户
	 * 
	 * @return 当前用户
	 */
	public final User getCurrentUser() {
		return getAccountService().getUser();
	}

	public final BankAccount getBankAccount() {
		return getCurrentUser().getBankAccount();
	}

	/**
	 * 按动画执行类型设置关闭动画
	 */
	@Override
	public void finish() {
		// overridePendingTransition must follow super.finish() to affect this close.
		// getTransitionType() picks the pair: 1 fades, 2 uses in_from_left/out_to_right, and 3
		// uses no_anim/out_to_bottom. Any other value leaves the system animation.
		super.finish();
		switch (getTransitionType()) {
		case 1:
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
			break;
		case 2:
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case 3:
			overridePendingTransition(R.anim.no_anim, R.anim.out_to_bottom);
			break;
		}
	}

	/**
	 * 摊位信息
	 * 
	 * @return 摊位信息
	 */
	public final StallsInfo getStallsInfo() {
		return getAccountService().getStallsInfo();
	}

	public final UserGuidePrefs getUserGuidePrefs() {
		if (userGuidePrefs == null) {
			// Guide prefs, the upload token store and the gesture password are keyed by the
			// current user's ID at first use, and they are not rebuilt if the user later changes.
			userGuidePrefs = new UserGuidePrefs(this, getCurrentUser().userID);
		}
		return userGuidePrefs;
	}

	/**
	 * 初始化拍照
	 * 
	 * @return 拍照逻辑对象
	 */
	public final ActivityHelper getActivityHelper() {
		if (activityHelper == null) {
			// Built with both this and getHostActivity(); onCreate creates it early because the
			// image loader's BitmapCache needs its service.
			activityHelper = new ActivityHelper(this, getHostActivity());
		}
		return activityHelper;
	}

	/**
	 * 七牛上传授权
	 * 
	 * @return 上传授权对象
	 */
	public final QiniuTokenStore getQiniuTokenStore() {
		if (qiniuTokenStore == null) {
			qiniuTokenStore = new QiniuTokenStore(this, getCurrentUser().userID);
		}
		return qiniuTokenStore;
	}
	
	/**
	 * 手势密码
	 * 
	 * @return 手势密码对象
	 */
	public GesturePassword getGesturePassword() {
		if (gesturePassword == null) {
			gesturePassword = new GesturePassword(this, getCurrentUser().userID);
		}
		return gesturePassword;
	}

	public final DeviceInfo getDeviceInfo() {
		return DeviceInfo.getInstance(this);
	}

	public ApiUrls getApiUrls() {
		if (apiUrls == null) {
			apiUrls = new ApiUrls(this);
		}
		return apiUrls;
	}

	/**
	 * 父类中返回本Activity对象
	 * 
	 * @return Activity.this对象
	 */
	public Activity getHostActivity() {
		// Transitions and the helpers built with it use this value, so overriding it retargets all
		// of them.
		return this;
	}

	/**
	 * 子类覆盖，设置被阻塞的回调消息
	 * 
	 * @return 阻塞的消息
	 */
	public Message getPendingMessage() {
		return null;
	}

	/**
	 * 处理拍照、相册选择与剪裁的返回结果
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			final Intent data) {
		// Codes other than 202, 204 and 203 are ignored after super. For 202 the result is used
		// only on RESULT_OK with a non-null photoFile, and a toast appears when that file does not
		// exist.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 202) {
			if (resultCode == RESULT_OK && getActivityHelper().photoFile != null) {
				if (getActivityHelper().photoFile.exists()) {
					// captureRequestType and pickRequestType carry the request type. A value of 103 sends
					// the image through cropImage instead of delivering it directly.
					pendingRequestCode = getActivityHelper().captureRequestType;
					if (pendingRequestCode == 103) {
						getActivityHelper().cropImage(getActivityHelper().photoUri);
					} else {
						handleCropResult(data, getActivityHelper().photoUri);
					}
				} else {
					Toast.makeText(this,
							R.string.error_system_camera_take_photo_no_saved,
							Toast.LENGTH_SHORT).show();
				}
			}
		} else if (requestCode == 204) {
			if (resultCode == RESULT_OK) {
				pendingRequestCode = getActivityHelper().pickRequestType;
				if (pendingRequestCode == 103) {
					// Gallery picks use the returned intent's Uri rather than the helper's
					// photoUri.
					getActivityHelper().cropImage(data.getData());
				} else {
					handleCropResult(data, data.getData());
				}
			}
		} else if (requestCode == 203) {
			if (resultCode == RESULT_OK) {
				// Request 203 reads the intent extras first and then falls back to the helper's
				// photoUri.
				handleCropResult(data, getActivityHelper().photoUri);
			}
		}
	}

	/** 加载银行、地区、品类 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on every subclass creation, so base-data loading is triggered each time an activity
		// derived from this class is created.
		AreaRepository.loadAreas(this, false);
		BankRepository.loadBanks(this, false);
		CategoryRepository.loadCategories(this, false);
		
		// Each activity gets its own Volley queue, which onDestroy stops and releases; imageLoader
		// caches bitmaps through a BitmapCache over the photo helper's service.
		requestQueue = Volley.newRequestQueue(this);
		imageLoader = new ImageLoader(requestQueue, new BitmapCache(getActivityHelper().getService()));
		
		// 用户已登录但上传授权缺失时刷新授权
		if (getCurrentUser().hasToken() && !getQiniuTokenStore().hasToken()) {
			getQiniuTokenStore().refreshToken();
		}
		getActivityHelper();
	}

	public final static ImageLoader.ImageListener createImageListener(
			final ImageView imageView, final int placeholderResId) {
		return new RoundImageListener(imageView, placeholderResId);
	}
	
	public ImageLoader imageLoader;

	public RequestQueue requestQueue;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// requestQueue is null after onDestroy, so requests must not be queued past that point.
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
	}

	/** Activity动画执行类型 */
	protected int getTransitionType() {
		// The default 2 selects the in_from_left/out_to_right close in finish(); subclasses
		// override this to change it.
		return 2;
	}

	/** Json缓存文件管理 */
	public JsonCacheStore getJsonCacheStore() {
		if (jsonCacheStore == null) {
			jsonCacheStore = new JsonCacheStore(getHostActivity());
		}
		return jsonCacheStore;
	}

	/** 往意图中加入ParentClassName参数 */
	@Override
	public void startActivity(final Intent intent) {
		// Launches through this override record the caller's class name under
		// Base_Extra_ParentActivityClassName.
		intent.putExtra("Base_Extra_ParentActivityClassName", getClass()
				.getName());
		super.startActivity(intent);
	}

	/**
	 * 从右侧滑动至中间的动画开启新的Activity并传递返回参数
	 * 
	 * @param intent
	 *            意图对象
	 */
	@Override
	public void startActivityForResult(final Intent intent,
			final int requestCode) {
		intent.putExtra("Base_Extra_ParentActivityClassName", getClass()
				.getName());
		// When this activity has both a parent and a grandparent, the launch goes through the
		// direct parent, so the parent, not this activity, receives onActivityResult.
		Activity parent = getParent();
		Activity grandParent = null;
		if (parent != null) {
			grandParent = parent.getParent();
		}
		if (grandParent == null) {
			super.startActivityForResult(intent, requestCode);
		} else {
			parent.startActivityForResult(intent, requestCode);
		}
		// Every result launch slides in from the right unless the caller replaces the transition
		// afterwards, as startActivityForResultFromBottom does.
		getHostActivity().overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
