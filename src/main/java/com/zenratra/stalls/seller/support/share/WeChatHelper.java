/*
 * Lazily creates one process-wide WeChatHelper, whose constructor builds an IWXAPI through
 * WXAPIFactory and registers the app id with it. getInstance keeps returning the first instance,
 * so the Context passed on later calls is ignored.
 */
package com.zenratra.stalls.seller.support.share;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class WeChatHelper {

    /** 微信Api实例的引用 */
    public IWXAPI api;
    /** 实例引用 */
    private static WeChatHelper instance;
    /** 上下文 */
    private Context context;

    /** 构造函数 */
    private WeChatHelper(Context context) {
        this.context = context;
        registerWithWeChat(context);
    }

    /** 获取实例 */
    public final static WeChatHelper getInstance(Context context) {
        if (instance != null) {
            return instance;
        }

        instance = new WeChatHelper(context);
        return instance;
    }

    private void registerWithWeChat(Context context) {
        // The same app id string is passed to createWXAPI and registerApp.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
