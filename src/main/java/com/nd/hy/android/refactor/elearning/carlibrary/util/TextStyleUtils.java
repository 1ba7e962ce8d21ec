/*
 * Builds styled CharSequence values by wrapping text in a SpannableStringBuilder and spanning a
 * foreground or background color over all of it. It also has a dp-to-pixel helper. Colors come
 * either from resource ids or from strings parsed by Color.parseColor. When applying a color
 * throws, the error is logged and the text comes back unstyled.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.nd.hy.android.refactor.elearning.template.util.StringUtil;

/**
 * 文本工作类
 */
public class TextStyleUtils {
    public static final String TAG = TextStyleUtils.class.getSimpleName();

    private TextStyleUtils() {}

    /**
     * 获取富文本
     *
     * @param resId 字符串资源id
     * @param colorId 颜色资源id
     * @return CharSequence
     */
    public static CharSequence getColorfulText(Context ctx, int resId, int colorId,  Object... args) {
        // args fill the placeholders in the string resource, so the span covers the formatted
        // text, not the raw template.
        String str =ctx.getString(resId,args);
        CharSequence colorfulText = new SpannableStringBuilder(str);
        try{
            ((SpannableStringBuilder) colorfulText).setSpan(new ForegroundColorSpan(ctx.getResources().getColor(colorId)), 0,
                    str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }catch(Exception ex){
            Log.e(TAG, ""+ex.getMessage());
        }
        return colorfulText;
    }

    public static CharSequence getBackgroundColorfulText(Context ctx, int resId, int colorId,  Object... args) {
        String str  =ctx.getString(resId,args);
        // One space is padded on each side so the background extends past the glyphs; the span
        // covers the padded length, str.length() + 2.
        CharSequence colorfulText = new SpannableStringBuilder(" "+ str+ " ");
        try{
            ((SpannableStringBuilder) colorfulText).setSpan(new BackgroundColorSpan(ctx.getResources().getColor(colorId)), 0,
                    colorfulText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }catch(Exception ex){
            Log.e(TAG, ""+ex.getMessage());
        }
        return colorfulText;
    }

    /**
     * Same padding as the resource variant, but the color is a string parsed at runtime; an
     * unparseable string leaves the padded text with no background.
     */
    public static CharSequence getBackgroundColorfulText(String text, String colorId,  Object... args) {
        CharSequence colorfulText = new SpannableStringBuilder(" "+ text+ " ");
        try{
            ((SpannableStringBuilder) colorfulText).setSpan(new BackgroundColorSpan(android.graphics.Color.parseColor(colorId)), 0,
                    colorfulText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }catch(Exception ex){
            Log.e(TAG, ""+ex.getMessage());
        }
        return colorfulText;
    }
    public static CharSequence getBackgroundColorAndColorfulText(String text, String backgroundColor,String foregroundColor,  Object... args) {
        SpannableStringBuilder colorfulText = new SpannableStringBuilder(text);
        if(!StringUtil.isBlank(backgroundColor)) {
            try {
                // Padding only happens when a background color is given. If parseColor then
                // throws, the padded text is kept without a span.
                colorfulText = new SpannableStringBuilder(" " + text + " ");
                colorfulText.setSpan(new BackgroundColorSpan(android.graphics.Color.parseColor(backgroundColor)), 0,
                        colorfulText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception ex) {
                Log.e(TAG, "" + ex.getMessage());
            }
        }
        if(!StringUtil.isBlank(foregroundColor)) {
            try {
                // The foreground span goes on whichever builder is current, so with both colors it
                // also covers the two padding spaces.
                colorfulText.setSpan(new ForegroundColorSpan(Color.parseColor(foregroundColor)), 0,
                        colorfulText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception ex) {
                Log.e(TAG, "" + ex.getMessage());
            }
        }
        return colorfulText;
    }

    /**
     * dp转px
     * @param px dp值
     * @return px值
     */
    public static int dip2px(Context context,float px){
        final float scale =context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5, where plain truncation would give 4. The parameter
        // named px holds the dp value.
        return (int) (px *scale + 0.5f);
    }

}
