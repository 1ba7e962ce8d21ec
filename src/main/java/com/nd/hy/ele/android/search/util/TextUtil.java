/*
 * Null-and-empty checks and small string helpers for showing search data, treating the literal
 * string "null" like a missing value. The setTextView overloads show a localized empty-data
 * placeholder instead of such values, and the HighLightTextView overload passes real values
 * through its highlight setter.
 */
package com.nd.hy.ele.android.search.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.view.widget.HighLightTextView;

public class TextUtil {

	/**
	 * True when either the view is null or the value is empty; it does not touch the view.
	 */
	public static boolean isNullOrEmpty(TextView tv, String value) {
		if (tv == null || isEmpty(value)) {
			return true;
		}
		return false;
	}

	public static boolean isEmpty(String value) {
		if (value == null || value.isEmpty() || value.contentEquals("null")) {
			return true;
		}
		return false;
	}

	public static void setTextView(Context context, TextView tv, String value) {
		if (tv == null) {
			return;
		}
		if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
			tv.setText(value);
		} else {
			tv.setText(context.getResources().getString(R.string.ele_mysearch_empty_data));
		}
	}

	public static void setTextView(Context context, HighLightTextView tv, String value) {
		if (tv == null) {
			return;
		}
		if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
			tv.setHighLightText(value);
		} else {
			tv.setText(context.getResources().getString(R.string.ele_mysearch_empty_data));
		}
	}

	// 在字符串前补空格
	public static String replaceString(int totalLength, String target) {
		// An empty or "null" target becomes "0" before padding, so replaceString(3, null) gives "
		// 0".
		if (isEmpty(target)) {
			target = "0";
		}
		int tagLength = target.length();
		// Targets already as long as totalLength are returned unchanged; otherwise spaces are
		// added on the left, so replaceString(5, "42") gives "   42".
		if (tagLength >= totalLength) {
			return target;
		}
		StringBuffer sb = new StringBuffer(totalLength);

		for (int i = 0; i < totalLength - tagLength; i++) {
			if (i != (totalLength - tagLength)) {
				sb.append(" ");
			}
		}
		sb.append(target);
		return sb.toString();
	}

	// 替换字符串
	public static String replaceEmTagString(String target) {
		// Strips highlight tags, turning "a<mark>b</mark>" into "ab"; a string with only "</mark>"
		// and no "<mark>" is returned unchanged.
		if (target != null && target.indexOf("<mark>") >= 0) {
			String result = target.replaceAll("<mark>", "");
			result = result.replaceAll("</mark>", "");
			return result;
		}
		return target;
	}

}
