/*
 * Stores boolean guide flags per user in a private preferences file named after the user id,
 * keeping each user's flags apart.
 */
package com.zenratra.stalls.seller.util2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 向导保存标记
 */
public final class UserGuidePrefs {

    /** 配置存储 **/
    private SharedPreferences prefs;

    public UserGuidePrefs(Context context, long userId) {
        super();
        // For example, userId 42 uses the file USER_GUIDE_42.
        final String prefName = "USER_GUIDE_" + userId;
        prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /*** 获取标志位 **/
    public final boolean getFlag(String flag, boolean defaultFlag) {
        return prefs.getBoolean(flag, defaultFlag);
    }

    /*** 设置标志位 **/
    public final void setFlag(String flag, boolean isOpen) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(flag, isOpen);
        // commit writes synchronously and blocks the caller until the file is saved.
        editor.commit();
    }
}
