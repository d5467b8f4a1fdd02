/*
 * Stand-in for the Weibo SDK's share request (obfuscated as com.sina.weibo.sdk.api.share.e), which
 * no registry serves: a is the transaction, b the message.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.h;

public class e {

	public String a;
	public h b;
}
