package com.bellatro.android.util;

/**
 * 布尔值工具
 */
public final class BooleanUtils {

	private BooleanUtils() {
	}

	/**
	 * Reads a boolean from a Boolean or from "true"/"false" text; anything else, null included,
	 * gives defaultValue.
	 */
	public static boolean getBoolean(final Object value, final boolean defaultValue) {
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value != null) {
			String text = value.toString().trim();
			if ("true".equalsIgnoreCase(text)) {
				return true;
			}
			if ("false".equalsIgnoreCase(text)) {
				return false;
			}
		}
		return defaultValue;
	}
}
