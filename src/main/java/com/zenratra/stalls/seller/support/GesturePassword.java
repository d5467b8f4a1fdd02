/*
 * Stores one user's gesture password and last attempt time in a preferences file named after the
 * user id, which keeps accounts on one device apart. canTryAgain compares the stored attempt time
 * with the clock.
 */
package com.zenratra.stalls.seller.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellatro.android.util.StringUtils;

/**
 * 账号手势密码管理<br/>
 * <br/>
 */
public final class GesturePassword {
	private Context context;
	private long userId; // 用户账号ID

	public GesturePassword(Context context, long userId) {
		super();
		this.context = context;
		this.userId = userId;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(prefsName(), Context.MODE_PRIVATE);
	}

	private String prefsName() {
		return "__gesture_password_for_" + userId;
	}

	/**
	 * 是否已设置密码
	 */
	public boolean hasPassword() {
		return StringUtils.isNotEmpty(getPassword());
	}

	public boolean savePassword(String password) {
		// Stores the value as given; getPassword trims on read, so a password of only spaces
		// counts as unset.
		return prefs().edit().putString("GPWD_CODE", password).commit();
	}

	public boolean clearPassword() {
		// Clears the whole file, so the last attempt time goes as well as the password.
		return prefs().edit().clear().commit();
	}

	public String getPassword() {
		return prefs().getString("GPWD_CODE", "").trim();
	}

	// ------------------------------------------------------------------------------------------------
	public boolean recordTryTime() {
		return prefs().edit().putLong("GPWD_TRY_LAST_MILLIS", System.currentTimeMillis()).commit();
	}

	public long getLastTryMillis() {
		return prefs().getLong("GPWD_TRY_LAST_MILLIS", 0);
	}

	/**
	 * 是否可以重试
	 */
	public boolean canTryAgain() {
		long lastTryTime = getLastTryMillis();
		if (lastTryTime > 0) {
			// 30 * 60 * 1000 = 1,800,000 ms, so a retry is allowed 30 minutes after the last
			// recorded attempt; 0 means no attempt was recorded, and that always allows a retry.
			lastTryTime = lastTryTime + 30 * 60 * 1000;
			return lastTryTime < System.currentTimeMillis();
		}
		return true;
	}

}
