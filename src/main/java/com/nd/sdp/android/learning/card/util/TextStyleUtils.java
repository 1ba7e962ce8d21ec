/*
 * Builds styled CharSequences from formatted string resources, and converts dp values to pixels.
 * Both text helpers format the resource with the given arguments and cover the whole result with a
 * single color span, for the foreground or for the background.
 */
package com.nd.sdp.android.learning.card.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

public class TextStyleUtils {

    private TextStyleUtils() {
        // private constructor; Utils should not be instanced
    }

    public static CharSequence getColorfulText(Context context, int stringResId, int colorResId, Object... formatArgs) {
        String str = context.getString(stringResId, formatArgs);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        // With INCLUSIVE_EXCLUSIVE, text inserted at the start takes the color, and text appended
        // at the end does not.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorResId)), 0, str.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static CharSequence getBackgroundColorfulText(Context context, int stringResId, int colorResId, Object... formatArgs) {
        String str = context.getString(stringResId, formatArgs);
        // A space on each side lets the background color reach one space past the text at both
        // ends.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(" " + str + " ");
        spannableString.setSpan(new BackgroundColorSpan(context.getResources().getColor(colorResId)), 0, spannableString.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 3dp
        // at density 1.5 gives 4.5, then 5.0, then 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
