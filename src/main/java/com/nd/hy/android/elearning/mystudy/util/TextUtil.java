package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.R;

public class TextUtil {

	public static boolean isNullOrEmpty(TextView tv, String value) {
		if (tv == null || isEmpty(value)) {
			return true;
		}
		return false;
	}

	/**
	 * The literal text "null" counts as empty, as do null and "".
	 */
	public static boolean isEmpty(String value) {
		if (value == null || value.isEmpty() || value.contentEquals("null")) {
			return true;
		}
		return false;
	}

	/**
	 * Null, empty or "null" values show the no-data placeholder.
	 */
	public static void setTextView(Context context, TextView tv, String value) {
		if (tv == null) {
			return;
		}
		if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
			tv.setText(value);
		} else {
			tv.setText(context.getResources().getString(R.string.ele_mystudy_no_data));
		}
	}

	/**
	 * Pads target on the left with spaces up to totalLength; an empty target counts as "0".
	 */
	public static String replaceString(int totalLength, String target) {
		if (isEmpty(target)) {
			target = "0";
		}
		int tagLength = target.length();
		if (tagLength >= totalLength) {
			return target;
		}
		StringBuffer sb = new StringBuffer(totalLength);
		for (int i = 0; i < totalLength - tagLength; i++) {
			sb.append(" ");
		}
		sb.append(target);
		return sb.toString();
	}
}
