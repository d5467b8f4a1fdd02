/*
 * Date formatting helpers built on shared SimpleDateFormat instances. SimpleDateFormat is not
 * thread-safe, so each public method locks the formatter it uses.
 */
package com.zenratra.stalls.seller.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class DateUtils {
	static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	static final SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
	static {
		// HTTP dates are always in GMT, for example "Thu, 01 Jan 1970 00:00:00 GMT" for time 0;
		// the other formatters use the device's default zone.
		httpDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	static final SimpleDateFormat fileTimeFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");

	static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd HH:mm");

	static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private static final SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");

	public static final Map<String, SimpleDateFormat> formatCache = new HashMap<String, SimpleDateFormat>();

	public static String getCurrentTime() {
		synchronized (dateTimeFormat) {
			return dateTimeFormat.format(new Date());
		}
	}

	/**
	 * The timestamp is in milliseconds since the epoch; formatTime(0) gives "1970-01-01 00:00:00"
	 * only where the default zone is UTC.
	 */
	public static String formatTime(long timestamp) {
		synchronized (dateTimeFormat) {
			return dateTimeFormat.format(new Date(timestamp));
		}
	}

}
