/*
 * Stores the current user in Android shared preferences and fills it from server responses. save
 * writes the user id to a shared file and the fields to a file named per user, and restore reads
 * them back in that order. fromJson unwraps "data", and the bank account is created on first
 * request.
 */
package com.zenratra.stalls.seller.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.bellatro.android.util.JSONUtils;

import org.json.JSONObject;

public final class UserImpl extends User {
    private Context mContext;
    static final String COMMON_PREFS_NAME = "x_user";
    static final String PREFS_NAME = "u_user";

    private BankAccount mBankAccount;

    public UserImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void fromJson(JSONObject json) {
        if (JSONUtils.isEmpty(json)) {
            return;
        }
        // A missing "data" object yields the empty default, so each field takes its fallback: -1
        // for userID and gender, 0 for parentUserID.
        json = JSONUtils.getJSONObject(json, "data", JSONUtils.EMPTY_JSONOBJECT);

        // userID
        this.userID = JSONUtils.getLong(json, "userID", -1L);
        // parentUserID
        this.parentUserID = JSONUtils.getLong(json, "parentUserID", 0L);
        // userAccount
        this.userAccount = JSONUtils.getString(json, "userAccount", "").trim();
        // gender
        this.gender = JSONUtils.getInt(json, "gender", -1);
        // lastAppVersionID
        this.lastAppVersionID = JSONUtils.getInt(json, "lastAppVersionID", -1);
        // lastUpdateDT
        this.lastUpdateDT = JSONUtils.getString(json, "lastUpdateDT", "").trim();

        // avatar
        this.avatar = JSONUtils.getString(json, "avatar", "").trim();

        // name
        this.name = JSONUtils.getString(json, "name", "").trim();
        // _TOKEN is not read here, so a token set earlier survives a profile refresh.
        this.hasPaymentPWD = JSONUtils.getBoolean(json, "hasPaymentPWD", false);
    }

    @Override
    public void save() {
        SharedPreferences preferences = mContext.getSharedPreferences(COMMON_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("userID", userID);
        editor.commit();

        // With -1, as after clear, only the id is written; the per-user file keeps its old values,
        // but restore stops before reaching it.
        if (this.userID == -1) {
            return;
        }
        // For userID 42 the fields go to "u_user42".
        preferences = mContext.getSharedPreferences(PREFS_NAME + this.userID, Context.MODE_PRIVATE);
        saveFields(preferences.edit(), this, User.class);

    }

    @Override
    public BankAccount getBankAccount() {
        // Created once and then reused, so every caller shares one BankAccount; it is neither
        // filled nor restored here.
        if (mBankAccount == null) {
            mBankAccount = new BankAccountImpl(mContext);
        }
        return this.mBankAccount;
    }

    /**
     * 恢复数据
     */
    public void restore() {
        SharedPreferences preferences = mContext.getSharedPreferences(COMMON_PREFS_NAME, Context.MODE_PRIVATE);
        // When no id was saved, fields other than userID keep their current values.
        this.userID = preferences.getLong("userID", -1L);
        if (this.userID == -1L) {
            return;
        }
        preferences = mContext.getSharedPreferences(PREFS_NAME + this.userID, Context.MODE_PRIVATE);
        loadFields(preferences, this, User.class);
    }
}
