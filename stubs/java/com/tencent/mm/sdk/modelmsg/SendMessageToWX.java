/*
 * Stand-in for the WeChat open SDK's SendMessageToWX (com.tencent.mm.sdk.modelmsg), which no
 * registry serves. Only the members the app uses.
 */
package com.tencent.mm.sdk.modelmsg;

public final class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req {
		/** Send to a chat. */
		public static final int WXSceneSession = 0;
		/** Post to the timeline. */
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
