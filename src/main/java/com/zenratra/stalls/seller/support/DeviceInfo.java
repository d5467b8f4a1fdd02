/*
 * Collects the device model, channel, app version and a stored device id in a lazily created
 * shared instance. registerDevice hands registration to StallsServiceImpl. saveDeviceId writes the
 * current deviceId to private preferences, and the constructor reads it back on the next start.
 */
package com.zenratra.stalls.seller.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bellatro.android.util.LogUtils;
import com.bellatro.client.android.cache.RequestCallback;
import com.zenratra.stalls.seller.R;
import com.zenratra.stalls.seller.service.ApiResponse;
import com.zenratra.stalls.seller.service.StallsServiceImpl;

public class DeviceInfo {
	public String model;
	public int channelId;
	public float appVersion;
	public int versionCode;
	public long deviceId;

	private static DeviceInfo instance;

	private Context context;

	public static DeviceInfo getInstance(Context context) {
		// The first caller's context is kept; later calls get the same object whatever context
		// they pass.
		if (instance == null) {
			instance = new DeviceInfo(context);
		}
		return instance;
	}

	public DeviceInfo(Context context) {
		super();
		this.context = context;
		model = Build.MODEL;
		if (model == null) {
			model = "unknown device";
		}

		// One failing step skips the rest of the block; for example, a non-numeric channel_id
		// leaves channelId, appVersion and versionCode all 0.
		try {
			channelId = Integer.valueOf(context.getString(R.string.channel_id));
			appVersion = Float.valueOf(context.getString(R.string.app_version));
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			versionCode = info.versionCode;
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
		}

		// 0 means no id is stored yet, which is what isDeviceIdEmpty tests.
		deviceId = context.getSharedPreferences("__local_device_id", Context.MODE_PRIVATE).getLong("deviceId", 0);
	}

	public final void registerDevice(RequestCallback<ApiResponse> callback) {
		StallsServiceImpl.getInstance(context).saveDeviceInfo(callback);
	}

	public final boolean isDeviceIdEmpty() {
		return deviceId == 0;
	}

	public final void registerDeviceQuietly() {
		registerDevice(null);
	}

	/**
	 * Set deviceId first; this stores whatever the field holds, 0 included.
	 */
	public void saveDeviceId() {
		SharedPreferences.Editor editor = context.getSharedPreferences("__local_device_id", Context.MODE_PRIVATE).edit();
		editor.putLong("deviceId", deviceId);
		editor.commit();
	}

}
