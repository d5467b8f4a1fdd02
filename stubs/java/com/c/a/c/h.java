/*
 * Stand-in for the cloud image uploader's completion handler (obfuscated as com.c.a.c.h), which no
 * registry serves: a(key, info, response) is called once per upload with the key, the outcome
 * (com.c.a.b.m) and the server's JSON answer.
 */
package com.c.a.c;

import org.json.JSONObject;

public interface h {

	void a(String key, com.c.a.b.m info, JSONObject response);
}
