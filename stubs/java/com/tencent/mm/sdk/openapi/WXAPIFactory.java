/*
 * Stand-in for the WeChat open SDK's WXAPIFactory (com.tencent.mm.sdk.openapi), which no registry
 * serves. There is no messaging app on this host to hand a share to: the api it creates checks a
 * request the way the SDK does (a registered app, a message with a media object, a thumbnail under
 * 32 KB, a web page URL or image data), answers sendReq with the result, and keeps the last
 * request it accepted in lastReq, where a test or the start can read its title, description,
 * URL and image.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

public final class WXAPIFactory {

	/** Whether the messaging app counts as installed; a test may set it to false. */
	public static volatile boolean installed = true;

	/** The last request the api accepted, or null. */
	public static volatile SendMessageToWX.Req lastReq;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(final Context context, final String appId, final boolean checkSignature) {
		return new IWXAPI() {
			private String registeredAppId;

			@Override
			public boolean registerApp(final String id) {
				if (id == null || id.length() == 0 || (appId != null && !appId.equals(id))) {
					return false;
				}
				registeredAppId = id;
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				// Gives the static flag, whereas the SDK looks on the device for the messaging
				// app's package.
				return installed;
			}

			@Override
			public boolean sendReq(final SendMessageToWX.Req req) {
				if (!installed || registeredAppId == null || req == null || req.message == null
						|| req.message.mediaObject == null) {
					return false;
				}
				// The SDK also refuses a title over 512 characters, a description over 1024 and
				// image data over 10 MB; this stub does not.
				if (req.message.thumbData != null && req.message.thumbData.length > 32 * 1024) {
					return false;
				}
				if (req.message.mediaObject instanceof WXWebpageObject) {
					String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
					if (url == null || url.length() == 0 || url.length() > 10 * 1024) {
						return false;
					}
				} else if (req.message.mediaObject instanceof WXImageObject) {
					byte[] data = ((WXImageObject) req.message.mediaObject).imageData;
					if (data == null || data.length == 0) {
						return false;
					}
				}
				lastReq = req;
				return true;
			}
		};
	}
}
