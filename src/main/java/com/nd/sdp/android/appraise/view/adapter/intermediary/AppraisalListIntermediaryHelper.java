/*
 * Static string helpers that treat "\r\n" and "\n" alike as line breaks, to count the lines of a
 * text or cap them.
 */
package com.nd.sdp.android.appraise.view.adapter.intermediary;

import android.text.TextUtils;
import android.util.Log;

public class AppraisalListIntermediaryHelper {

    private static final String LOG_TAG = "AppraisalListIntermediaryHelper";

    private static final String RN = "\r\n";
    private static final String N = "\n";

    private AppraisalListIntermediaryHelper() {

    }

    /**
     * Returns -1 for empty text or text without a break, otherwise the piece count from split,
     * which drops trailing empty lines, e.g. "a\nb\n" gives 2.
     */
    public static int getContentLineBreak(String content) {
        if (TextUtils.isEmpty(content)) {
            return -1;
        }
        content = content.replace(RN, N);
        int posibleIndex = content.indexOf(N);
        if (posibleIndex == -1) {
            return -1;
        }
        return content.split(N).length;
    }

    /**
     * 处理条目只显示maxLine的单位显示，主要针对有换行符
     */
    public static String clampContentMaxLine(String content, int maxLine) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        content = content.replace(RN, N);
        int posibleIndex = content.indexOf(N);
        if (posibleIndex == -1) {
            return content;
        }
        //匹配到换行符，则根据换行符处理成新字符串
        String[] contentSet = content.split(N);
        int lineNumber = contentSet.length;//维护内容的行数
        if (lineNumber == -1) {//在基本不可能，如果行数为-1时暂不处理
            return content;
        }
        if (lineNumber <= maxLine) {
            return content;
        }

        // Keeps a break after each of the first maxLine lines and joins the rest with no
        // separator, e.g. "a\nb\nc\nd" with maxLine 2 gives "a\nb\ncd".
        StringBuilder builder = new StringBuilder();
        int index = 1;
        for (String contentIte : contentSet) {
            String element = contentIte;
            if (index <= maxLine) {
                element += N;
            }
            builder.append(element);
            index++;
        }
        Log.i(LOG_TAG, "clampContentMaxLine-->" + builder.toString());
        return builder.toString();
    }

}
