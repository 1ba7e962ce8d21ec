/*
 * Measures chat text the way the chat room counts it, with each emotion worth one character, and
 * reports screen orientation. checkTextLength copies the text and drops any EmotionSpans it
 * already carries. It then has EmotionManager decode the copy afresh and subtracts each resulting
 * span's extra characters. checkTextLengthIsExceed compares that count with a limit.
 */
package com.torsavio.chatroom.impl.im.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;

/**
 *
 * Chat Room 通用工具类
 */
public final class SmartLiveChatActivityUtil {

    private SmartLiveChatActivityUtil(){}

    /**
     * A null context counts as portrait. Landscape and undefined both return false.
     */
    public static boolean isOrientationPortrait(Context context) {
        return context == null ? true : context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
    /**
     * 检查文本长度, 表情按1位计算
     *
     * @param text 文本
     *
     * @return 文本的长度
     */
    public static int checkTextLength(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        // Working on a copy leaves the caller's text and its spans untouched.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Old spans are removed first so that only spans from the fresh decode are counted.
        EmotionSpan[] spans = builder.getSpans(0, builder.length(), EmotionSpan.class);
        if ((spans != null) && (spans.length > 0)) {
            for (EmotionSpan span : spans) {
                builder.removeSpan(span);
            }
        }
        EmotionManager.getInstance().decode(builder, 1, 1);
        spans = builder.getSpans(0, builder.length(), EmotionSpan.class);
        if ((spans == null) || (spans.length == 0)) {
            return builder.length();
        }

        int length = builder.length();
        // Example: "ab" followed by an emotion span from 2 to 9 has builder length 9; the span
        // adds 6 extra characters, so the result is 3.
        for (EmotionSpan span : spans) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            // 每个表情占一位
            int remove = end - start - 1;
            // 长度减去剩余长度
            length -= remove;
        }
        return length;
    }

    /**
     * 检查文本是否超过最大长度,表情占一位
     *
     * @param maxLength 最大可输入长度
     * @param text 文本
     *
     * @return 文本超过最大长度返回 true, 否则返回 false
     */
    public static boolean checkTextLengthIsExceed(int maxLength, CharSequence text) {
        // Strictly greater: a count equal to maxLength is not an excess.
        return maxLength < checkTextLength(text);
    }
}
