/*
 * Holds the shared bank list and maps bank names to icon drawables. loadBanks parses cached banks
 * first, then requests updates since the cached "lastTime"; BankListCallback parses the reply and
 * resets the loading flag. parseBanks replaces the list only when given a non-empty array, so an
 * empty cache or reply keeps the current banks. getBankIconResId compares a name with the file
 * names in a resource array.
 */
package com.zenratra.stalls.seller.support.basedata;

import android.content.Context;
import android.content.res.TypedArray;

import com.bellatro.android.util.JSONUtils;
import com.zenratra.stalls.seller.AbstractBaseActivity;
import com.zenratra.stalls.seller.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 银行资料
 */
public final class BankRepository {

    /** 银行列表 */
    public static final ArrayList<BankInfo> banks = new ArrayList<BankInfo>();

    /** 正在加载数据 */
    static boolean loading = false;

    /**
     * 根据银行名称获取银行图标资源id
     * 
     * @param name
     *            银行名称
     * @return 银行图标资源id 没有找到则返回默认银行图标
     */
    public static final int getBankIconResId(Context context, String name) {
        int iconResId = R.drawable.icon_bank_defaulticon;

        // Normalizes the name to default-locale lowercase with image extensions removed, e.g.
        // "Abc.PNG" becomes "abc".
        name = name.toLowerCase(Locale.getDefault()).replaceAll("\\.jpg|\\.jpeg|\\.png", "").trim();

        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.bank_icon_resouce_array);
        for (int i = 0; i < typedArray.length(); i++) {
            String logo = typedArray.getString(i);
            if (logo != null) {
                // Each entry is cut to its file name and stripped of "icon_bank_" and ".png", e.g.
                // "res/drawable/icon_bank_abc.png" becomes "abc"; the first case-insensitive match
                // wins.
                logo = logo.substring(logo.lastIndexOf("/") + 1);
                logo = logo.replaceAll("icon_bank_|.png", "").trim();
            }

            if (logo.equalsIgnoreCase(name)) {
                iconResId = typedArray.getResourceId(i, R.drawable.icon_bank_defaulticon);
                break;
            }
        }

        // Releases the TypedArray once the search is done, whether or not a match was found.
        typedArray.recycle();

        return iconResId;
    }

    /** 获取银行资料 */
    public static final ArrayList<BankInfo> getBanks() {
        // Returns the shared list itself, so callers see later reloads and any change they make
        // alters it.
        return banks;
    }

    /**
     * 加载银行资料
     * 
     * @param force
     *            强制
     */
    public static final void loadBanks(AbstractBaseActivity activity, boolean force) {
        // Loads only when empty or forced; the loading flag blocks a second request until
        // BankListCallback.onFinish resets it.
        if (banks.isEmpty() || force) {
            if (!loading) {
                loading = true;

                // 加界面数据
                JSONObject response = activity.getJsonCacheStore().loadBankCache();
                JSONObject jsonData = JSONUtils.getJSONObject(response, "data", JSONUtils.EMPTY_JSONOBJECT);
                JSONArray jsonBankList = JSONUtils.getJSONArray(jsonData, "bankList", JSONUtils.EMPTY_JSONARRAY);
                long lastTime = JSONUtils.getLong(jsonData, "lastTime", 0L);
                // No clear here: parseBanks clears the list itself, and only when the cache holds
                // a non-empty list.
                parseBanks(jsonBankList);

                // 加载服务器更新
                activity.getAccountService().getBankList(lastTime, new BankListCallback(activity));
            }
        }
    }

    /** 解析银行列表 */
    public static final void parseBanks(JSONArray jsonList) {
        if (!JSONUtils.isEmpty(jsonList)) {
            banks.clear();

            for (int i = 0, size = jsonList.length(); i < size; i++) {
                JSONObject jsonObj = jsonList.optJSONObject(i);
                // Entries that are not objects or are empty are skipped; missing fields give code
                // 0 and empty strings.
                if (JSONUtils.isNotEmpty(jsonObj)) {
                    BankInfo info = new BankInfo(jsonObj);
                    banks.add(info);
                }
            }
        }
    }

    /** 银行 */
    public static final class BankInfo {

        /** 银行编码 */
        public int code;

        /** 银行名称 */
        public String title;

        /** Logo */
        public String logo;

        /** 构造函数 */
        public BankInfo(int code, String title, String logo) {
            this.code = code;
            this.title = title;
            this.logo = logo;
        }

        /** 构造函数 */
        public BankInfo(JSONObject jsonObj) {
            this(jsonObj.optInt("code"), jsonObj.optString("bankTitle").trim(), jsonObj.optString("bankLogo").trim());
        }
    }
}
