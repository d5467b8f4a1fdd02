/*
 * Stand-in for the QQ open SDK's share listener (obfuscated as com.tencent.tauth.b), which no
 * registry serves: a() is cancel, a(d) is error, a(Object) is complete.
 */
package com.tencent.tauth;

public interface b {

	void a();

	void a(d error);

	void a(Object response);
}
