package com.mivorio.dev257500.app393541;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Feed dates (RFC 822 and ISO 8601) in, one sortable stored form out: "yyyy-MM-dd HH:mm:ss" in
 * UTC.
 */
public final class DateFormatter {
	private static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";
	// Longest first, since a shorter pattern would also take the start of a longer date.
	private static final String[] FEED_FORMATS = { "EEE, d MMM yyyy HH:mm:ss z", "d MMM yyyy HH:mm:ss z",
			"EEE, d MMM yyyy HH:mm z", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
			"yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd" };

	private static SimpleDateFormat format(final String pattern) {
		final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		format.setLenient(false);
		return format;
	}

	public static String currentDate() {
		return format(STORED_FORMAT).format(new Date());
	}

	/**
	 * The stored form of a feed's date, or "" when it cannot be parsed.
	 */
	public static String formatDate(final String feedDate) {
		if (feedDate != null) {
			final String trimmed = feedDate.trim();
			for (final String pattern : FEED_FORMATS) {
				try {
					return format(STORED_FORMAT).format(format(pattern).parse(trimmed));
				} catch (final ParseException e) {
					// try the next form
				}
			}
		}
		return "";
	}

	/**
	 * The Date of a stored date, or null when it cannot be parsed.
	 */
	public static Date parseDate(final String stored) {
		try {
			return format(STORED_FORMAT).parse(stored);
		} catch (final ParseException e) {
			return null;
		}
	}

	/**
	 * For example "5 minutes ago".
	 */
	public static String formatRelative(final Date date, final Date now) {
		return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
				DateUtils.MINUTE_IN_MILLIS).toString();
	}
}
