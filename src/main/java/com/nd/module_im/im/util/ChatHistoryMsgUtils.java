/*
 * Builds a start and end pair of ISO 8601 GMT time strings for a history search, ending at a given
 * time and reaching back by a chosen span.
 */
package com.nd.module_im.im.util;

import java.util.Date;

import nd.sdp.android.im.contact.tool.ISO8601Format;

public final class ChatHistoryMsgUtils {

	public static String[] getISO8601SearchTime(long recentSearchTime, long timeDuration) {
		// A non-positive time or span yields null instead of an array.
		if (recentSearchTime <= 0 || timeDuration <= 0) {
			return null;
		}
		String[] timeSegment = new String[2];
		
		// ALL is Long.MAX_VALUE, so subtracting it would go far negative; the start is pinned to
		// the epoch instead.
		if(TIME_UNIT.ALL.getValue() == timeDuration){
			timeSegment[0] = ISO8601Format.newDateTimeFormatGMT_LanguageEn(new Date(0));
		}else {
			// Example: a time of 1,000,000,000 with ONE_DAY (86,400,000) gives a start of
			// 913,600,000.
			timeSegment[0] = ISO8601Format.newDateTimeFormatGMT_LanguageEn(new Date(recentSearchTime - timeDuration));
		}
		timeSegment[1] = ISO8601Format.newDateTimeFormatGMT_LanguageEn(new Date(recentSearchTime));
		
		return timeSegment;
	}

	public enum TIME_UNIT {
		ONE_DAY(1 * 24 * 60 * 60 * 1000L),
		A_WEAK(7 * ONE_DAY.getValue()),
		/**
		 * Months count as 30 days here, so THREE_MONTH is 90 days and ONE_YEAR is a fixed 365
		 * days.
		 */
		THREE_MONTH(3 * 30 * ONE_DAY.getValue()),
		ONE_YEAR(365 * ONE_DAY.getValue()),
		ALL(Long.MAX_VALUE);
	
		private long mValue;
		private TIME_UNIT(long value){
			mValue = value;
		}
		public long getValue(){
			return mValue;
		}
		
	}
}
