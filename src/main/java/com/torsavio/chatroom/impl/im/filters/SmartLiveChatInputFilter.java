/*
 * Caps chat input at mMaxLength as measured by SmartLiveChatActivityUtil.checkTextLength, and
 * treats each EmotionSpan already in the field as one character. Android calls filter on each edit
 * with the inserted range of source and the replaced range of dest. Returning null keeps the edit,
 * an empty string drops it, and any other value replaces the inserted text. When the combined
 * length fits, the edit passes unchanged. Otherwise the inserted text is cut to the room left,
 * using SmartLiveChatSpanBuilder to cut with span handling and a plain subSequence as fallback.
 */
package com.torsavio.chatroom.impl.im.filters;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.torsavio.chatroom.impl.im.utils.SmartLiveChatActivityUtil;
import com.torsavio.chatroom.impl.im.utils.SmartLiveChatSpanBuilder;
import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.nd.android.sdp.im.common.emotion.library.span.EmotionSpan;

public class SmartLiveChatInputFilter implements InputFilter {
    /**
     * Upper bound on the counted length, fixed at construction.
     */
    private int mMaxLength;

    public SmartLiveChatInputFilter(int mMaxLength) {
        this.mMaxLength = mMaxLength;
    }

    @Override
    public synchronized CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source is a deletion or an empty insert, so it is always accepted.
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        int srcLength = SmartLiveChatActivityUtil.checkTextLength(source);
        if (TextUtils.isEmpty(dest)) {
            if (mMaxLength >= srcLength) {
                // 输入字符数在限制范围内，无需过滤
                return null;
            }
            // 输入字符数超过限制，截取前 mMaxLength 个字符
            CharSequence str = new SmartLiveChatSpanBuilder(source).subSequence(0, mMaxLength);
            // If the span-aware cut yields nothing, fall back to a plain slice of the raw text.
            if (TextUtils.isEmpty(str)) {
                return source.subSequence(0, mMaxLength);
            }
            return str;
        } else {
            int destLength = SmartLiveChatActivityUtil.checkTextLength(dest);
            int allLength = destLength + srcLength;
            if (allLength - mMaxLength > 0) {
                int rLimit = 0;
                //有文字存在的话，这里要进行一下表情的过滤了。因为一个表情可能占多个字符
                EmotionSpan[] sps = dest.getSpans(0, dest.length(), EmotionSpan.class);
                // The raw characters under each emotion span are added, and each span is then
                // charged as one unit. With mMaxLength 10 and two spans of 4 characters each,
                // rLimit = 8 + 10 - 2 = 16 raw characters.
                if (sps != null && sps.length != 0) {
                    for (EmotionSpan mImageSpan : sps) {
                        if (mImageSpan == null) {
                            continue;
                        }
                        rLimit += dest.getSpanEnd(mImageSpan) - dest.getSpanStart(mImageSpan);
                    }
                    //每个表情只按一个字符计入限制
                    rLimit += mMaxLength - sps.length;
                } else {
                    //如果dest中不存在表情的话，那可以输入的字符数应该就是我们约定的上限了
                    rLimit = mMaxLength;
                }

                //限制减去替换选中文字后dest的长度，之差为还能继续插入的字符数
                int diffLength = rLimit - (dest.length() - (dend - dstart));
                //只剩一个位置而输入的是一个表情时，直接接受输入
                if (diffLength == 1 && SmartLiveChatUtils.INSTANCE.isEmoji(source.toString())) {
                    return null;
                }

                // diffLength is the room left after the selected dend-dstart characters are
                // removed. For example, rLimit 16, dest length 14 and 2 selected gives 16 - 12 =
                // 4. Once the checks below pass, it lies strictly between 0 and end-start, so
                // absDiffLength equals it.
                int absDiffLength = Math.abs(diffLength);
                if (diffLength <= 0 || diffLength >= end - start) {
                    diffLength = rLimit - (dest.length() - (dend - dstart));
                    if (diffLength <= 0) {
                        //没有剩余空间，拒绝输入
                        return "";
                    }
                    if (diffLength >= end - start) {
                        //剩余空间足够容纳全部输入，直接接受
                        return null;
                    }
                }

                //截取能容纳的部分
                CharSequence str = new SmartLiveChatSpanBuilder(source).subSequence(start, start + absDiffLength);
                // Same fallback as above, applied to the source range starting at start.
                if (TextUtils.isEmpty(str)) {
                    return source.subSequence(start, start + absDiffLength);
                }
                return str;
            } else {
                return null;
            }
        }
    }
}
