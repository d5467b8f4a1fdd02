/*
 * Stand-in for the Weibo SDK's TextObject (com.sina.weibo.sdk.api), which no registry serves:
 * g is the text.
 */
package com.sina.weibo.sdk.api;

public class TextObject {

	public String g;
}
