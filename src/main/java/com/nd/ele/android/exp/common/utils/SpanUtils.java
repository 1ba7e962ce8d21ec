/*
 * Joins two strings into one SpannableString and colors either part with a ForegroundColorSpan
 * taken from a color resource. A resource id of zero or less leaves that part uncolored.
 */
package com.nd.ele.android.exp.common.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

/**
 * 文字变色Util
 *
 */ 
public class SpanUtils {

    public static SpannableString getColorSpan(Context context, String startStr, String lastStr, int lastColorResId) {
        return getColorSpan(context, startStr, lastStr, 0, lastColorResId);
    }

    public static SpannableString getColorSpan(Context context, String startStr, String lastStr, int startColorResId, int lastColorResId) {
        // For startStr "ab" and lastStr "cde", the first span covers [0, 2) and the second [2, 5).
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        SpannableString spannableString = new SpannableString(startStr + lastStr);

        if (startColorResId > 0) {
            ForegroundColorSpan startSpan = new ForegroundColorSpan(context.getResources().getColor(startColorResId));
            spannableString.setSpan(startSpan, 0, startStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (lastColorResId > 0) {
            ForegroundColorSpan lastSpan = new ForegroundColorSpan(context.getResources().getColor(lastColorResId));
            spannableString.setSpan(lastSpan, startStr.length(), (startStr + lastStr).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

}
