/*
 * Stand-in for the Weibo SDK's multi-part message (obfuscated as com.sina.weibo.sdk.api.h), which
 * no registry serves: a is the text, b the image, c the web page.
 */
package com.sina.weibo.sdk.api;

public class h {

	public TextObject a;
	public ImageObject b;
	public WebpageObject c;
}
