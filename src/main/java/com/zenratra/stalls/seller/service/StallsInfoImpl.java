/*
 * Persists store info in Android shared preferences and loads it from the server. save writes the
 * store id to a shared file and the fields to a file named per store, and restore reads the id
 * back and then that file. fromJson fills the fields from the response's "data" object.
 */
package com.zenratra.stalls.seller.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellatro.android.util.JSONUtils;

import org.json.JSONObject;

public final class StallsInfoImpl extends StallsInfo {
	static final String COMMON_PREFS_NAME = "x_stalls_info";
	static final String PREFS_NAME = "u_stalls_info";
	private Context mContext;

	public StallsInfoImpl(Context context) {
		this.mContext = context;
	}

	@Override
	public void save() {
		SharedPreferences preferences = mContext.getSharedPreferences(COMMON_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("sid", storeID);
		editor.commit();

		// -1 means there is no store, so only the id is written and a later restore stops early.
		if (storeID == -1) {
			return;
		}
		// For storeID 7 the fields go to "u_stalls_info7"; saveFields is given StallsInfo.class as
		// the type whose fields to write.
		preferences = mContext.getSharedPreferences(PREFS_NAME + storeID, Context.MODE_PRIVATE);
		saveFields(preferences.edit(), this, StallsInfo.class);
	}

	@Override
	public void fromJson(JSONObject json) {
		// A null or empty response leaves every field as it was.
		if (JSONUtils.isEmpty(json)) {
			return;
		}
		// Without a "data" object the empty default is used, so every field gets its fallback: -1
		// for ids, "" for text, "[]" for the two arrays and "{}" for area.
		json = JSONUtils.getJSONObject(json, "data", JSONUtils.EMPTY_JSONOBJECT);

		// id
		this.id = JSONUtils.getLong(json, "id", -1L);
		// storeID
		this.storeID = JSONUtils.getLong(json, "storeID", -1L);
		// userID
		this.userID = JSONUtils.getLong(json, "userID", -1L);
		// lastUpdateDT
		this.lastUpdateDT = JSONUtils.getString(json, "lastUpdateDT", "").trim();
		// createDT
		this.createDT = JSONUtils.getString(json, "createDT", "").trim();
		// storeTitle
		this.storeTitle = JSONUtils.getString(json, "storeTitle", "").trim();
		// logo
		this.logo = JSONUtils.getString(json, "logo", "").trim();
		// address
		this.address = JSONUtils.getString(json, "address", "").trim();
		// storeDesc
		this.storeDesc = JSONUtils.getString(json, "storeDesc", "").trim();
		// storeContactInfos
		this.storeContactInfos = JSONUtils.getString(json, "storeContactInfos", "[]").trim();
		// area
		this.area = JSONUtils.getString(json, "area", "{}").trim();
		// pictures
		this.pictures = JSONUtils.getString(json, "pictures", "[]").trim();
		// storeCategoryCodes
		this.storeCategoryCodes = JSONUtils.getString(json, "storeCategoryCodes", "").trim();
	}

	/**
	 * 恢复数据
	 */
	public void restore() {
		SharedPreferences preferences = mContext.getSharedPreferences(COMMON_PREFS_NAME, Context.MODE_PRIVATE);
		// Relies on save having written "sid" first; without it the id becomes -1 and every other
		// field keeps its current value.
		this.storeID = preferences.getLong("sid", -1L);
		if (this.storeID == -1) {
			return;
		}
		preferences = mContext.getSharedPreferences(PREFS_NAME + this.storeID, Context.MODE_PRIVATE);
		loadFields(preferences, this, StallsInfo.class);
	}
}
