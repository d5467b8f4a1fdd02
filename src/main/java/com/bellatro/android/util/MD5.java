package com.bellatro.android.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，32位小写十六进制。
 */
public final class MD5 {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private MD5() {
	}

	public static String getMD5(final String text) {
		return text == null ? null : getMD5(text.getBytes(StandardCharsets.UTF_8));
	}

	public static String getMD5(final byte[] data) {
		if (data == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			char[] chars = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				chars[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
				chars[i * 2 + 1] = HEX[digest[i] & 0x0f];
			}
			return new String(chars);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
