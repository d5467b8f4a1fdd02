/*
 * Stand-in for the WeChat open SDK's WXWebpageObject (com.tencent.mm.sdk.modelmsg), which no
 * registry serves. Only the members the app uses.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	public String webpageUrl;
}
