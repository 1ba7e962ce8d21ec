/*
 * Resolves text styling for span-like elements. It maps alignment keywords to gravity flags and
 * font-size text to a size. It also picks the text to show, which can come from a time stamp, a
 * "value" style, the element's own text or a span loader.
 */
package com.nd.android.sdp.im.boxparser.flexbox.element.style;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;

import com.nd.android.sdp.im.boxparser.flexbox.loader.SpanLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.nodes.Element;

public class SpanStyle {

    public static final String COLOR = "color";
    public static final String FONT_SIZE = "font-size";
    public static final String TEXT_ALIGN = "text-align";

    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    static Map<String, Integer> textAlign = new HashMap<>();

    static {
        textAlign.put("right", Gravity.RIGHT);
        textAlign.put("left", Gravity.LEFT);
        textAlign.put("center", Gravity.CENTER);
        textAlign.put("bottom", Gravity.BOTTOM);
    }

    /**
     * Callers OR together the results for several keywords, so "left|center" yields Gravity.LEFT |
     * Gravity.CENTER.
     */
    public static int textAlign(String key) {
        return textAlign.get(key);
    }

    /**
     * The default size is 15. "2em" gives 30, "px" values go through CommonStyle.px2sp, and any
     * other unit or an unparseable number keeps 15.
     */
    public static int fontSize(Context context, String text) {
        int fontSize = 15;
        if (TextUtils.isEmpty(text)) {
            return fontSize;
        }

        try {
            if (text.endsWith("em")) {

                fontSize = (int) (Float.parseFloat(text.replace("em", "")) * 15);

            } else if (text.endsWith("px")) {

                fontSize = Integer.parseInt(text.replace("px", ""));
                fontSize = CommonStyle.px2sp(context, fontSize);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        return fontSize;
    }

    public static CharSequence getValueText(Element element, HashMap<String, String> styles, SpanLoader spanLoader){

        String timeText = element.attr("time" );
        if (!TextUtils.isEmpty(timeText)) {
            try {
                // The attribute holds seconds: "60" becomes 60000 ms and is formatted with
                // TIME_FORMAT in the device's default time zone. A value that fails to parse falls
                // through to the other text sources.
                long timeStampLong = Long.parseLong(timeText);
                timeStampLong = timeStampLong * 1000;

                Date date = new Date(timeStampLong);
                SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT);

                return sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A "value" style takes precedence over the element's text; with neither, the result is an
        // empty string.
        CharSequence originValue = styles.get("value");

        if(TextUtils.isEmpty(originValue)){
            originValue = element.text();
        }

        if (TextUtils.isEmpty(originValue)) {
            return "";
        }

        if (spanLoader != null) {
            // The loader's form replaces the text only when it is not null.
            Spannable displayString = spanLoader.getDisplayString(originValue.toString());
            if (displayString != null) {
                originValue = displayString;
            }
        }

        return originValue;
    }
}
