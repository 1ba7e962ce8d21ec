/*
 * Text helpers for matched ranges: one colours ranges with spans, one wraps them in tags, and
 * translation normalizes full-width ASCII and uppercase letters so that word maps and scanned text
 * compare alike.
 */
package com.nd.android.censorsdk.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

public class CommonUtils {

    private static final String DEFAULT_TAG = "highlight";

    public static CharSequence handlerTextWithColor(CharSequence text, List<int[]> indexList, int color) {
        SpannableStringBuilder spannableStringBuilder;
        // An existing SpannableStringBuilder is edited in place and returned, so the caller's
        // object changes; any other text is copied into a new builder.
        if (text instanceof SpannableStringBuilder) {
            spannableStringBuilder = (SpannableStringBuilder) text;
        } else {
            spannableStringBuilder = new SpannableStringBuilder(text);
        }
        // Every ForegroundColorSpan over the text is removed first, including ones not set here,
        // so only the ranges passed now stay coloured.
        ForegroundColorSpan colorSpans[] = spannableStringBuilder.getSpans(0, text.length(), ForegroundColorSpan.class);
        for (ForegroundColorSpan el : colorSpans) {
            spannableStringBuilder.removeSpan(el);
        }
        for (int[] ints : indexList) {
            // color is a resource id resolved through the application context; each range is
            // start-inclusive and end-exclusive.
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(AppFactory.instance().getApplicationContext().getResources().getColor(color)),
                    ints[0],
                    ints[1],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * @param indexList  关键词在text中的位置
     * @param text       原文
     * @param tag        包裹关键词的标签名
     */
    public static String buildHighLigthTxt(List<int[]> indexList, String text, String tag) {
        String beginColorTxt = "<" + tag + ">";
        String endColorTxt = "</" + tag + ">";

        StringBuilder textBuilder = new StringBuilder(text);

        int beginColorLength = beginColorTxt.length();
        int endColorLength = endColorTxt.length();

        int i = 0;
        for (int[] ints : indexList) {
            int length = ints[1] - ints[0];
            // Ranges must be ascending and non-overlapping, because each earlier pair of tags
            // shifts later text by their combined length. For example, with tag "b" (3 + 4 = 7
            // chars), ranges [0,2] and [5,6] on "abcdefg" give "<b>ab</b>cdefg", then an insert at
            // 5 + 7 = 12 and an end tag at 12 + 3 + 1 = 16, giving "<b>ab</b>cde<b>f</b>g".
            int beginIndex = ints[0] + (beginColorLength + endColorLength) * i;
            int endIndex = beginIndex + beginColorLength + length;

            textBuilder.insert(beginIndex, beginColorTxt);
            textBuilder.insert(endIndex, endColorTxt);
            i++;
        }
        return textBuilder.toString();
    }

    public static String translation(String str) {
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            // Full-width forms U+FF01..U+FF5E shift down by 0xFEE0 to ASCII, e.g. U+FF21 becomes
            // 'A' (0x41). The next check then lowercases A-Z by adding 0x20, so that becomes 'a'.
            // The length never changes, so indices in the result match the input.
            if (charArray[i] > 0xFF00 && charArray[i] < 0xFF5F) {
                charArray[i] = (char) (charArray[i] - 0xFEE0);
            }
            if (charArray[i] > 0x0040 && charArray[i] < 0x005B) {
                charArray[i] = (char) (charArray[i] + 0x0020);
            }
        }
        return String.valueOf(charArray);
    }
}
