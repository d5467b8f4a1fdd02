/*
 * Stores bank account values in Android shared preferences. save records the owner id in a shared
 * file and then writes the fields to a file named per user, while fromJson fills the fields from a
 * flat server object.
 */
package com.zenratra.stalls.seller.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellatro.android.util.JSONUtils;

import org.json.JSONObject;

public class BankAccountImpl extends BankAccount {
	private Context mContext;
	static final String COMMON_PREFS_NAME = "x_bank_account";
	static final String PREFS_NAME = "u_bank_account";

	public BankAccountImpl(Context context) {
		mContext = context;
	}

	@Override
	public void save() {
		SharedPreferences preferences = mContext.getSharedPreferences(COMMON_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("userID", userID);
		editor.commit();

		// Both 0 and -1 mean there is no owner, so only the shared id is written; fromJson sets -1
		// when the response is empty or lacks userID.
		if(userID == 0 || userID == -1){
			// userID为0或-1时不保存账户数据
			return;
		}
		// For userID 42 the file is "u_bank_account42", which keeps each user's values apart.
		preferences = mContext.getSharedPreferences(PREFS_NAME + userID, Context.MODE_PRIVATE);
		saveFields(preferences.edit(), this, BankAccount.class);
	}

	@Override
	public void fromJson(JSONObject json) {
		if (JSONUtils.isEmpty(json)) {
			userAccountID = -1;
			userID = -1;
			balance = 0;
			frozeAmount = 0;
		} else {
			// Keys are read from the top level of the object with no "data" wrapper, and a missing
			// key falls back to the same default as the empty case.
			userAccountID = json.optLong("userAccountID", -1);
			userID = json.optLong("userID", -1);
			balance = json.optDouble("balance", 0);
			frozeAmount = json.optDouble("frozeAmount", 0);
		}
	}

}
