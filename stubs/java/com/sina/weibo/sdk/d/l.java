/*
 * Stand-in for the Weibo SDK's utility (obfuscated as com.sina.weibo.sdk.d.l), which no registry
 * serves: a() makes a fresh unique identifier, as the SDK's does.
 */
package com.sina.weibo.sdk.d;

import java.util.UUID;

public final class l {

	private l() {
	}

	public static String a() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
