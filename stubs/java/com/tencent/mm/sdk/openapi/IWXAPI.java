/*
 * Stand-in for the WeChat open SDK's IWXAPI (com.tencent.mm.sdk.openapi), which no registry
 * serves. Only the members the app calls. See WXAPIFactory for what it does with a request.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(SendMessageToWX.Req req);
}
