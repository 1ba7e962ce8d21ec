/*
 * Null-safe text helpers. isEmpty treats null, empty and the literal string "null" alike. The
 * setTextView overloads show a placeholder resource for such text. replaceString left-pads a value
 * with spaces to a fixed width.
 */
package com.nd.hy.android.refactor.elearning.template.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.nd.hy.android.refactor.elearning.template.R;
import com.nd.hy.android.refactor.elearning.template.widget.HighLightTextView;

public class TextUtil {
    public static boolean isNullOrEmpty(final TextView textView, final String value) {
        return null == textView || isEmpty(value);
    }

    /**
     * Matching uses contentEquals, so exactly "null" counts as empty, but "NULL" or " null" do
     * not.
     */
    public static boolean isEmpty(final String value) {
        return null == value || value.isEmpty() || value.contentEquals("null");
    }

    public static void setTextView(Context context, TextView textView, String text) {
        if (textView == null) {
            return;
        }

        // Missing text, or the literal "null", shows the ele_vtnew_empty_data string instead of
        // leaving the view's previous text in place.
        if ((TextUtils.isEmpty(text) || "null".equals(text))) {
            textView.setText(context.getResources().getString(R.string.ele_vtnew_empty_data));
        } else {
            textView.setText(text);
        }
    }

    public static void setTextView(Context context, HighLightTextView textView, String text) {
        if (textView == null) {
            return;
        }

        if ((TextUtils.isEmpty(text) || "null".equals(text))) {
            textView.setText(context.getResources().getString(R.string.ele_vtnew_empty_data));
        } else {
            // Present text goes through setHighLightText rather than setText; the placeholder
            // branch above still uses plain setText.
            textView.setHighLightText(text);
        }
    }

    /**
     * Example: bit 5 with "42" gives "   42" (three spaces); a null or "null" str becomes "0", so
     * bit 3 gives "  0"; a str already at least bit long is returned unchanged.
     */
    public static String replaceString(int bit, String str) {
        if (isEmpty(str)) {
            str = "0";
        }
        int strLength = str.length();

        if (strLength >= bit) {
            return str;
        }
        StringBuffer sbBuffer = new StringBuffer(bit);
        for (int i = 0; i < bit - strLength; ++i) {
            if (!(i == bit - strLength)) {
                sbBuffer.append(" ");
            }
        }
        sbBuffer.append(str);

        return sbBuffer.toString();
    }
}
