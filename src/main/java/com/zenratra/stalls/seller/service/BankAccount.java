/*
 * Holds one user's bank account figures (account id, owner id, balance and frozen amount).
 * Subclasses decide how these are saved and how they are filled from a server JSON object.
 */
package com.zenratra.stalls.seller.service;

import com.zenratra.stalls.seller.preference.PreferenceHelper;

import org.json.JSONObject;

public abstract class BankAccount extends PreferenceHelper {

	public long userAccountID;
	public long userID;
	public double balance;
	public double frozeAmount;

	/**
	 * 保存数据
	 */
	public abstract void save();

	/**
	 * 从接口返回的数据设置账户的值
	 */
	public abstract void fromJson(JSONObject json);
}
