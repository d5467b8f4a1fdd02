/*
 * Stand-in for the QQ open SDK's error report (obfuscated as com.tencent.tauth.d), which no
 * registry serves: a is the error code, b the message.
 */
package com.tencent.tauth;

public class d {

	public final int a;
	public final String b;

	public d(final int a, final String b) {
		this.a = a;
		this.b = b;
	}
}
