/*
 * Builds a display string for a time range that starts at a timestamp in the pattern
 * yyyy-MM-dd'T'HH:mm:ss.SSSz and lasts a given number of seconds. Both ends are formatted through
 * TimeUtils with patterns read from string resources.
 */
package com.nd.sdp.live.impl.play.utils;

import android.content.Context;

import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.live.R;

import java.text.ParseException;

public class PlayUtils {


	public static String getDurationString ( Context context, String startTime,long duration ) {
		String durationStr = "";
		try {
			// duration is in seconds. For example, 90 adds 90000 ms to the parsed start.
			long endTimeMillis = TimeUtils.getMillis(startTime, "yyyy-MM-dd'T'HH:mm:ss.SSSz") + duration * 1000;
			long startTimeMillis = TimeUtils.getMillis(startTime, "yyyy-MM-dd'T'HH:mm:ss.SSSz");
			// Same-day is decided by comparing the two yyyy-MM-dd strings. Only that case formats
			// the end with live_format_time_3; every other branch formats it with
			// live_format_time_2.
			if (TimeUtils.millasToDate(startTimeMillis, "yyyy-MM-dd").equals(TimeUtils.millasToDate(endTimeMillis, "yyyy-MM-dd"))) {
				durationStr = TimeUtils.millasToDate(startTimeMillis, context.getResources().getString(R.string.live_format_time_1)) + " ~ " + TimeUtils.millasToDate(endTimeMillis, context.getResources().getString(R.string.live_format_time_3));
			} else if (TimeUtils.millasToDate(startTimeMillis, "yyyy-MM").equals(TimeUtils.millasToDate(endTimeMillis, "yyyy-MM"))) {
				durationStr = TimeUtils.millasToDate(startTimeMillis, context.getResources().getString(R.string.live_format_time_1)) + " ~ " + TimeUtils.millasToDate(endTimeMillis, context.getResources().getString(R.string.live_format_time_2));
			} else if (TimeUtils.millasToDate(startTimeMillis, "yyyy").equals(TimeUtils.millasToDate(endTimeMillis, "yyyy"))) {
				durationStr = TimeUtils.millasToDate(startTimeMillis, context.getResources().getString(R.string.live_format_time_1)) + " ~ " + TimeUtils.millasToDate(endTimeMillis, context.getResources().getString(R.string.live_format_time_2));
			} else {
				durationStr = TimeUtils.millasToDate(startTimeMillis, context.getResources().getString(R.string.live_format_time_1)) + " ~ " + TimeUtils.millasToDate(endTimeMillis, context.getResources().getString(R.string.live_format_time_2));
			}
		}catch ( ParseException e ) {

		}
		// Stays empty when parsing throws ParseException, so callers get an empty string instead
		// of an exception.
		return durationStr;
	}
}
