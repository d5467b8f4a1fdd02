/*
 * Stores and reads the area, bank and category JSON objects in internal storage through the
 * service singleton, with one CacheKeys key for each kind. Each save serialises the object to
 * UTF-8 bytes, and each load parses those bytes back.
 */
package com.zenratra.stalls.seller.util2;

import android.app.Activity;

import com.bellatro.android.util.LogUtils;
import com.zenratra.stalls.seller.service.CacheKeys;
import com.zenratra.stalls.seller.service.StallsServiceImpl;

import org.json.JSONObject;

/**
 * 用于读取和写入本地缓存的Json信息的帮助类
 */
public final class JsonCacheStore {

    private Activity activity;

    public JsonCacheStore(Activity activity) {
        this.activity = activity;
    }

    /**
     * 读取缓存的Json对象
     */
    private JSONObject readJson(String key) {
        byte[] bytes = getService().readInternal(key);
        // Missing or empty data and bytes that do not parse as a JSON object all return null.
        // Parse errors are only logged.
        if (bytes != null && bytes.length > 0) {
            try {
                return new JSONObject(new String(bytes, "utf-8"));
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
        return null;
    }

    /**
     * 转换并持久化JSONObject对象到本地
     */
    private boolean writeJson(String key, JSONObject json) {
        // A null object is not written and returns false. An encoding failure is logged and also
        // returns false; otherwise the service's save result is returned.
        if (json != null) {
            try {
                byte[] bytes = json.toString().getBytes("utf-8");
                return getService().saveInternal(key, bytes);
            } catch (Exception e) {
                LogUtils.printStackTrace(e);
            }
        }
        return false;
    }

    /**
     * Looks up the service for the stored activity on every call rather than keeping it.
     */
    public final StallsServiceImpl getService() {
        return StallsServiceImpl.getInstance(activity);
    }

    public boolean saveAreaCache(JSONObject json) {
        return writeJson(CacheKeys.areaKey(), json);
    }

    public JSONObject loadAreaCache() {
        return readJson(CacheKeys.areaKey());
    }

    public boolean saveBankCache(JSONObject json) {
        return writeJson(CacheKeys.bankKey(), json);
    }

    public JSONObject loadBankCache() {
        return readJson(CacheKeys.bankKey());
    }

    public boolean saveCategoryCache(JSONObject json) {
        return writeJson(CacheKeys.categoryKey(), json);
    }

    public JSONObject loadCategoryCache() {
        return readJson(CacheKeys.categoryKey());
    }

}
