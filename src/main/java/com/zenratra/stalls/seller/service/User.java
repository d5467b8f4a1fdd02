package com.zenratra.stalls.seller.service;

import com.bellatro.android.util.StringUtils;
import com.zenratra.stalls.seller.preference.PreferenceHelper;

import org.json.JSONObject;

public abstract class User extends PreferenceHelper {

	public long userID;
	public long parentUserID;
	public String userAccount;
	public int gender;
	public int lastAppVersionID;
	public String lastUpdateDT;
	public String _TOKEN = null;
	public String avatar;
	public String name;
	public boolean hasPaymentPWD;

	/**
	 * 是否有Token
	 */
	public final boolean hasToken() {
		return StringUtils.isNotEmpty(_TOKEN);
	}

	/**
	 * 返回用户对应的银行账号
	 */
	public abstract BankAccount getBankAccount();

	/**
	 * 从接口返回的数据设置用户的值
	 */
	public abstract void fromJson(JSONObject json);

	/**
	 * 保存数据
	 */
	public abstract void save();

	/**
	 * 是否有父用户
	 */
	public final boolean hasParentUser() {
		// Only a positive ID counts; 0 is the cleared value.
		return parentUserID > 0;
	}

	/**
	 * 清空数据
	 */
	public final void clear() {
		// Numbers return to the defaults fromJson uses for missing keys. Strings become null and
		// the token is dropped, so hasToken returns false.
		userID = -1L;
		parentUserID = 0;
		userAccount = null;
		gender = -1;
		lastAppVersionID = -1;
		lastUpdateDT = null;
		avatar = null;
		name = null;
		hasPaymentPWD = false;
		_TOKEN = null;
	}

	/**
	 * 退出登录
	 */
	public final void logout() {
		// Saving after clear writes userID -1 to the shared file, so the next restore loads no
		// user and hasToken stays false.
		clear();
		save();
	}
}
