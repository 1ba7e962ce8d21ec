/*
 * Joins two strings and colors each part with a color resource, putting a ForegroundColorSpan over
 * the character range of text1 and another over text2.
 */
package com.nd.ele.android.barrier.data.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {

    public static SpannableString getColorSpan(Context context, String text1, String text2, int color) {
        // Passes 0 as the first color, so text1 keeps its default color and only text2 is colored.
        return getColorSpan(context, text1, text2, 0, color);
    }

    public static SpannableString getColorSpan(Context context, String text1, String text2, int color1, int color2) {
        SpannableString spannableString = new SpannableString(text1 + text2);
        if (color1 > 0) {
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(color1)), 0, 0 + text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (color2 > 0) {
            // For text1 "ab" and text2 "cde", this span covers indices 2 up to 5.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(color2)), text1.length(), text1.length() + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
