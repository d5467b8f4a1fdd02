/*
 * Stand-in for the WeChat open SDK's WXMediaMessage (com.tencent.mm.sdk.modelmsg), which no
 * registry serves. Only the members the app uses.
 */
package com.tencent.mm.sdk.modelmsg;

/**
 * IMediaObject declares no methods here, unlike the SDK's, whose media objects serialize
 * themselves and check their own fields.
 */
public class WXMediaMessage {

	/** What a message carries: a web page, an image, ... */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;
}
