/*
 * Stand-in for the QQ open SDK's Tencent entry point (com.tencent.tauth.Tencent), which no
 * registry serves. Only the members the app calls; the share itself is in c.
 */
package com.tencent.tauth;

import android.content.Context;

public class Tencent extends c {

	/**
	 * Both arguments are ignored here; the SDK keeps the app id for the shares it makes.
	 */
	public static Tencent createInstance(final String appId, final Context context) {
		return new Tencent();
	}
}
