package com.nd.hy.android.e.train.certification.library.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import java.text.DecimalFormat;

public class TextUtil {

	/**
	 * Null, empty or "null" values leave the view empty.
	 */
	public static void setTextView(Context context, TextView tv, String value) {
		if (tv == null) {
			return;
		}
		if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
			tv.setText(value);
		} else {
			tv.setText("");
		}
	}

	/**
	 * Shows an HTML description in the web view (UTF-8, no base url).
	 */
	public static void setWebView(Activity activity, WebView webView, String html) {
		if (activity == null || webView == null) {
			return;
		}
		webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
	}

	/**
	 * Pads target on the left with spaces up to totalLength; an empty target counts as "0".
	 */
	public static String replaceString(int totalLength, String target) {
		if (TextUtils.isEmpty(target) || "null".equals(target)) {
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

	/**
	 * 保留2位小数: 3.10 gives "3.1", 3.0 gives "3"
	 */
	public static String formatDecimal(double number) {
		return new DecimalFormat("#.##").format(number);
	}
}
