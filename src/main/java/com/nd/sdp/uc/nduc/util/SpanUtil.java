package com.nd.sdp.uc.nduc.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.nd.sdp.uc.nduc.ui.view.CustomClickableSpan;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * Span文字工具类
 */
public class SpanUtil {

    /**
     * 着色文字
     *
     * @param textId  文字 Id
     * @param colorId 颜色 Id
     * @return 着色文字
     */
    public static SpannableString spanTextWithColor(int textId, int colorId) {
        Context context = AppContextUtils.getContext();

        String resText = context.getResources().getString(textId);
        int color = context.getResources().getColor(colorId);


        SpannableString spStr = new SpannableString(resText);
        // Colors the whole string.
        spStr.setSpan(new ForegroundColorSpan(color), 0, resText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spStr;
    }

    /**
     * 着色文字
     *
     * @param text    文字
     * @param match   需着色的文字
     * @param colorId 颜色 Id
     * @return 着色文字
     */
    public static SpannableString spanOneMatchTextWithColor(String text, String match, int colorId) {
        Context context = AppContextUtils.getContext();

        // Only the first occurrence is colored. The match must occur in text, because indexOf
        // gives -1 otherwise and setSpan rejects a negative start.
        int matchIndex = text.indexOf(match);
        int color = context.getResources().getColor(colorId);

        SpannableString spStr = new SpannableString(text);
        spStr.setSpan(new ForegroundColorSpan(color), matchIndex, matchIndex + match.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spStr;
    }

    /**
     * 着色文字
     *
     * @param textId  文字
     * @param match   需着色的文字
     * @param colorId 颜色 Id
     * @return 着色文字
     */
    public static SpannableString spanOneMatchTextWithColor(int textId, String match, int colorId) {
        Context context = AppContextUtils.getContext();

        String text = String.format(context.getString(textId), match);
        // Searches the formatted text. If the template itself already holds match before the
        // placeholder, that earlier spot is colored instead.
        int matchIndex = text.indexOf(match);
        int color = context.getResources().getColor(colorId);

        SpannableString spStr = new SpannableString(text);
        spStr.setSpan(new ForegroundColorSpan(color), matchIndex, matchIndex + match.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spStr;
    }

    /**
     * 着色文字
     *
     * @param textId  文字 Id
     * @param colorId 颜色 Id
     * @param matches 需着色的文本
     * @return 着色文字
     */
    public static SpannableString spanMatchTextsWithColor(int textId, int colorId, Object... matches) {
        // Proportion 0 means color only, with no size change.
        return spanMatchTextsWithColorAndRelativeSize(textId, colorId, 0, matches);
    }

    /**
     * 添加颜色和 RelativeSizeSpan 效果
     * @param textId              文字 Id
     * @param colorId             颜色 Id
     * @param proportion          RelativeSizeSpan 所占比例，当 proportion > 0 时，添加相应的 RelativeSizeSpan
     * @param matches             需着色的文字
     * @return  SpannableString
     */
    public static SpannableString spanMatchTextsWithColorAndRelativeSize(int textId,int colorId, float proportion, Object... matches) {
        Context context = AppContextUtils.getContext();

        // Every match is formatted into the text and must be a String, because the cast below
        // throws otherwise. Each is colored at its first occurrence, so duplicate matches color
        // the same range.
        String text = String.format(context.getString(textId), matches);
        int color = context.getResources().getColor(colorId);

        SpannableString spStr = new SpannableString(text);

        for (Object m : matches) {
            String match = (String) m;
            int matchIndex = text.indexOf(match);
            spanTextWithColor(spStr, matchIndex, matchIndex + match.length(), color);
            // Only a positive proportion adds a size span. For example, 1.5 draws the match at
            // 150% of the surrounding size, and 0 adds none.
            if (proportion > 0) {
                spanTextWithRelativeSize(spStr, matchIndex, matchIndex + match.length(), proportion);
            }
        }

        return spStr;
    }


    /**
     * 着色文字
     *
     * @param text  文字
     * @param istart 文字开始的位置
     * @param iend   文字结束的位置
     * @param color 文字颜色
     * @return 着色文字
     */
    public static SpannableString spanTextWithColor(String text, int istart, int iend, int color) {
        SpannableString spStr = new SpannableString(text);
        //设置文字颜色
        return spanTextWithColor(spStr, istart, iend, color);
    }

    /**
     * 着色文字
     *
     * @param spStr  文字
     * @param istart 文字开始的位置
     * @param iend   文字结束的位置
     * @param color 文字颜色
     * @return 着色文字
     */
    public static SpannableString spanTextWithColor(SpannableString spStr, int istart, int iend, int color) {
        //设置文字颜色
        spStr.setSpan(new ForegroundColorSpan(color), istart, iend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }

    /**
     * 改变文字大小
     * @param text  text
     * @param istart istart
     * @param iend iend
     * @param proportion 目标字体大小与当前字体大小的比例
     * @return SpannableString
     */
    public static SpannableString spanTextWithRelativeSize(SpannableString text, int istart, int iend,
                                                           float proportion) {
        text.setSpan(new RelativeSizeSpan(proportion), istart, iend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }


    /**
     * 设置一段文字的颜色和点击事件
     * @param spannableStringBuilder spannableStringBuilder
     * @param start start
     * @param end end
     * @param colorId 颜色值
     * @param listener  listener 点击事件为null，则只设置颜色
     */
    public static void spanWithColorAndListener(SpannableStringBuilder spannableStringBuilder, int start, int end, int colorId, View.OnClickListener listener){
        if (listener != null) {
            spannableStringBuilder.setSpan(new CustomClickableSpan(
                    listener)
                    , start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Here colorId is used directly as a color value and is not resolved as a resource id,
        // unlike the other methods. With a null listener only the color is set.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }


}
