package com.bellatro.android.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字工具：金额格式化与宽松的数字解析。
 */
public final class NumberUtils {

	/** At most two decimals, no trailing zeros: 108.0 gives "108", 108.5 gives "108.5". */
	public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.##",
			DecimalFormatSymbols.getInstance(Locale.US));

	/** Thousands grouped, always two decimals: 1200 gives "1,200.00". */
	private static final DecimalFormat THOUSAND_FORMAT = new DecimalFormat("#,##0.00",
			DecimalFormatSymbols.getInstance(Locale.US));

	static {
		DECIMAL_FORMAT.setRoundingMode(RoundingMode.HALF_UP);
		THOUSAND_FORMAT.setRoundingMode(RoundingMode.HALF_UP);
	}

	private NumberUtils() {
	}

	public static String toString(final double value) {
		synchronized (DECIMAL_FORMAT) {
			return DECIMAL_FORMAT.format(value);
		}
	}

	public static String toThousandString(final double value) {
		synchronized (THOUSAND_FORMAT) {
			return THOUSAND_FORMAT.format(value);
		}
	}

	/**
	 * Parses text as a double; null, empty or unparsable text gives defaultValue.
	 */
	public static double getDouble(final String text, final double defaultValue) {
		if (text == null || text.trim().length() == 0) {
			return defaultValue;
		}
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * Reads an int from a Number or numeric text; anything else gives defaultValue.
	 */
	public static int getInt(final Object value, final int defaultValue) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		if (value != null) {
			try {
				return Integer.parseInt(value.toString().trim());
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}
		return defaultValue;
	}
}
