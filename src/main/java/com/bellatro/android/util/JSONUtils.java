package com.bellatro.android.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON工具：读取字段，缺失、为null或类型不符时返回默认值。
 */
public final class JSONUtils {

	/** Shared empty array used as a default value; callers must not add to it. */
	public static final JSONArray EMPTY_JSONARRAY = new JSONArray();

	/** Shared empty object used as a default value; callers must not put into it. */
	public static final JSONObject EMPTY_JSONOBJECT = new JSONObject();

	private JSONUtils() {
	}

	private static Object value(final JSONObject json, final String name) {
		if (json == null || name == null || json.isNull(name)) {
			return null;
		}
		return json.opt(name);
	}

	public static String getString(final JSONObject json, final String name, final String defaultValue) {
		Object value = value(json, name);
		return value != null ? value.toString() : defaultValue;
	}

	public static int getInt(final JSONObject json, final String name, final int defaultValue) {
		return (int) getDouble(json, name, defaultValue);
	}

	public static long getLong(final JSONObject json, final String name, final long defaultValue) {
		Object value = value(json, name);
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		if (value instanceof String) {
			try {
				return Long.parseLong(((String) value).trim());
			} catch (NumberFormatException e) {
				try {
					return (long) Double.parseDouble(((String) value).trim());
				} catch (NumberFormatException e2) {
					return defaultValue;
				}
			}
		}
		return defaultValue;
	}

	public static double getDouble(final JSONObject json, final String name, final double defaultValue) {
		Object value = value(json, name);
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof String) {
			try {
				return Double.parseDouble(((String) value).trim());
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}
		return defaultValue;
	}

	public static float getFloat(final JSONObject json, final String name, final float defaultValue) {
		return (float) getDouble(json, name, defaultValue);
	}

	public static boolean getBoolean(final JSONObject json, final String name, final boolean defaultValue) {
		Object value = value(json, name);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Number) {
			return ((Number) value).intValue() != 0;
		}
		if (value instanceof String) {
			String text = ((String) value).trim();
			if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
				return true;
			}
			if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
				return false;
			}
		}
		return defaultValue;
	}

	public static JSONObject getJSONObject(final JSONObject json, final String name, final JSONObject defaultValue) {
		Object value = value(json, name);
		if (value instanceof JSONObject) {
			return (JSONObject) value;
		}
		if (value instanceof String) {
			try {
				return new JSONObject((String) value);
			} catch (Exception e) {
				return defaultValue;
			}
		}
		return defaultValue;
	}

	public static JSONArray getJSONArray(final JSONObject json, final String name, final JSONArray defaultValue) {
		Object value = value(json, name);
		if (value instanceof JSONArray) {
			return (JSONArray) value;
		}
		if (value instanceof String) {
			try {
				return new JSONArray((String) value);
			} catch (Exception e) {
				return defaultValue;
			}
		}
		return defaultValue;
	}

	public static boolean isEmpty(final JSONObject json) {
		return json == null || json.length() == 0;
	}

	public static boolean isEmpty(final JSONArray array) {
		return array == null || array.length() == 0;
	}

	public static boolean isNotEmpty(final JSONObject json) {
		return !isEmpty(json);
	}

	public static boolean isNotEmpty(final JSONArray array) {
		return !isEmpty(array);
	}
}
