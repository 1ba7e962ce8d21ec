/*
 * Static helpers that turn inline style text into view values. getStyles splits an element's style
 * attribute into a key/value map, and the other methods read that map to produce pixel sizes,
 * four-sided margin and padding arrays, width, height, percentages and colors. Sizes go through
 * calculate, which treats the last two characters as the unit and converts the number as dp.
 * Colors go through color, which falls back to a default or to gray when parsing fails.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element.style;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;

import java.util.HashMap;

import org.jsoup.nodes.Element;

/**
 * common style handler.
 *
 */

public class CommonStyle {
    private static final String PADDING = "padding";
    private static final String MARGIN = "margin";
    private static final String BACKGROUND_COLOR = "background-color";



    public static final String ACTION = "action";

    /**
     *  Parses a size whose last two characters are the unit (e.g. "10dp") and converts it to pixels.
     *  Returns -1 for empty or percentage values.
     */
    public static int calculate(Context context, String text ) {
        int ret = -1;

        if (TextUtils.isEmpty(text) || text.contains("%")){
            return ret;
        }

        try {
            // The last two characters are dropped whatever they are, so "10dp" and "10px" both
            // give 10 dp, which is 20 pixels at density 2. A string shorter than two characters,
            // or one that is not a number, leaves -1.
            ret = Integer.parseInt(text.substring(0, text.length() - 2));
            ret = px2dp(context, ret);
        }catch (NumberFormatException | StringIndexOutOfBoundsException e){
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * parse space separated sizes to an int array of the given length
     */
    public static int[] calculateArray(Context context, String arrStr, int length) {
        // Tokens are split on single spaces and fill slots from the start; extra tokens are
        // ignored and missing slots stay 0. For length 4, "4dp 8dp" gives the pixels of 4dp and
        // 8dp followed by 0, 0. A token that calculate cannot read gives -1 in its slot, and an
        // empty string gives all zeros.
        int[] ret = new int[length];

        if (!TextUtils.isEmpty(arrStr)) {
            String[] tmp;

            tmp = arrStr.split(" ");

            int m = 0;

            if(tmp.length > length){
                m = length;
            }else {
                m = tmp.length;
            }

            int i = 0;

            for (i = 0; i < m; i++) {
                ret[i] = calculate(context, tmp[i]);
            }

            for (int j = i; j < length; j++) {
                ret[j] = 0;
            }

        }

        return ret;
    }


    /**
     * parse text and calc percent
     */
    public static float calculatePercent(String text) {
        float ret = -1;

        if (TextUtils.isEmpty(text) || !text.contains("%")){
            return ret;
        }

        try {
            // "50%" gives 0.5; text without "%", or text that does not parse, gives -1.
            ret = Float.parseFloat(text.replace("%", ""))/100.0f;
        }catch(NumberFormatException e){
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * convert style string to objectNotation.
     * style attribute. for example: width:40dip;height:60dip;background-color:#cccccc;padding:11dip;
     */
    public static HashMap<String, String> getStyles(Element e) {
        HashMap<String, String> ret = new HashMap<String, String>();

        String str = e.attr("style");


        // Pairs are split at ";" and then at ":". A piece with no colon or with more than one,
        // such as a value containing a colon, is dropped. A repeated key keeps its last value.
        String[] items = str.split(";");
        for (String s : items) {
            String[] item = s.split(":");
            if (item.length == 2) {
                String key = item[0].trim();
                String value = item[1].trim();

                ret.put(key, value);
            }
        }
        return ret;
    }


    /**
     * XML 特殊字符转化
     */
    public static String unescapeXml(String str) {

        if (str == null) {
            return "";
        }

        // Only "&amp;" is unescaped; null gives "".
        return str.replaceAll("&amp;", "&");
    }


    /**
     * converts a dp value to pixels
     */
    public static int px2dp(Context context, float pxValue) {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pxValue,
                context.getResources().getDisplayMetrics());
    }


    /**
     * converts an sp value to pixels, scaled down by 3
     */
    public static int px2sp(Context context, float pxValue) {

        // The sp-scaled size is divided by 3, so with a scale factor of 3 an input of 45 gives 45.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pxValue,
                context.getResources().getDisplayMetrics()) / 3;
    }


    /**
     * Returns the parsed color. On failure it returns defaultColor when that lies between 0 and
     * 0x00FFFFFF, and Color.GRAY otherwise.
     */
    public static int color(String colorText, int defaultColor){

        int color = -1;

        try {

            color = Color.parseColor(colorText);

        }catch (Exception e){
            e.printStackTrace();

            if(colorAvailable(defaultColor)){
                color = defaultColor;
            }else {
                color = Color.GRAY;
            }
        }

        return color;
    }


    /**
     * Gives four margin values from the "margin" style. With a null context or null styles it
     * gives four zeros, and with no "margin" key it gives null.
     */
    public static int[] getMarginAttr(Context context, HashMap<String, String> styles) {
        int[] types = null;
        if (!(context == null || styles == null)) {
            if (styles.containsKey(MARGIN)) {
                types = calculateArray(context, styles.get(MARGIN), 4);
            }
        } else {
            types = new int[] {
                    0,0,0,0
            };
        }
        return types;
    }

    /**
     * Works the same way as getMarginAttr, but reads the "padding" style.
     */
    public static int[] getPaddingAttr(Context context, HashMap<String, String> styles) {
        int[] types = null;
        if (!(context == null || styles == null)) {
            if (styles.containsKey(PADDING)) {
                types = calculateArray(context, styles.get(PADDING), 4);
            }
        } else {
            types = new int[] {
                    0,0,0,0
            };
        }
        return types;
    }

    /**
     * Returns a flag and a color: [1, color] when a background color is set, and [0, 0] otherwise.
     */
    public static int[] getBgColorAttr( HashMap<String, String> styles, int defaultColor) {
        int[] types = null;
        if ( styles == null) {
            types = new int[] {
                      0,0
            };
        }else{

            if(styles.containsKey(BACKGROUND_COLOR)){
                types = new int[] {
                        1, color(styles.get(BACKGROUND_COLOR),defaultColor)
                };
            }else{
                types = new int[] {
                        0, 0
                };
            }
        }
        return types;
    }


    /**
     * Only a positive parsed height replaces WRAP_CONTENT, so percentages, unreadable text and
     * zero keep the default.
     */
    public static int getHeightAttr(Context context, HashMap<String, String> styles) {
        int defaultHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (styles == null || context == null) {
            return defaultHeight;
        }

        int height = -1;
        if (styles.containsKey("height")) {
            height = CommonStyle.calculate(context, styles.get("height"));
            if(height > 0){
                defaultHeight = height;
            }
        }

        return defaultHeight;
    }

    /**
     * Works like getHeightAttr, but the default is MATCH_PARENT.
     */
    public static int getWidthAttr(Context context,HashMap<String, String> styles) {
        int defaultWidth = ViewGroup.LayoutParams.MATCH_PARENT;

        if (styles == null || context == null) {
            return defaultWidth;
        }

        int width = -1;

        if (styles.containsKey("width")) {
            width = CommonStyle.calculate(context, styles.get("width"));
            if(width > 0){
                defaultWidth = width;
            }
        }

        return defaultWidth;
    }


    /**
     * Accepts only values from 0 to 0x00FFFFFF, which are the colors with no alpha bits set.
     */
    public static boolean colorAvailable(int col) {
        return col<=0X00FFFFFF && col>=0;
    }

}
