/*
 * Stand-in for the cloud image uploader's response info (obfuscated as com.c.a.b.m), which no
 * registry serves: a is the HTTP status (-1 when no answer came), a() tells success, e() tells
 * whether the failure is worth retrying (no answer, or a server-side error).
 */
package com.c.a.b;

public final class m {

	public final int a;
	private final String error;

	public m(final int a, final String error) {
		this.a = a;
		this.error = error;
	}

	/** True for a 200 answer that reported no error. */
	public boolean a() {
		return a == 200 && error == null;
	}

	/** True when no answer came or the server failed (5xx); a retry may then succeed. */
	public boolean e() {
		return a == -1 || (a >= 500 && a < 600);
	}

	@Override
	public String toString() {
		return "{status:" + a + ", error:" + error + "}";
	}
}
