package com.bellatro.android.util;

/**
 * 字符串工具
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * True when any of the given strings is null or has no characters.
	 */
	public static boolean isEmpty(final String... values) {
		if (values == null || values.length == 0) {
			return true;
		}
		for (String value : values) {
			if (value == null || value.length() == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when every given string has at least one character.
	 */
	public static boolean isNotEmpty(final String... values) {
		return !isEmpty(values);
	}
}
