/*
 * Fills a fixed box-markup template for a system-style chat item with a background colour, a
 * title, a time and a content text, each text with its own colour. toHexEncoding turns colour
 * values into "#rrggbb" strings, and getBoxString formats all seven values into the template in
 * one String.format call. The enum has a single instance and keeps no state other than the
 * template.
 */
package com.nd.module_im.im.widget.chat_listitem.parse;

import android.content.Context;
import android.graphics.Color;

import com.nd.android.sdp.im.boxparser.library.exception.ParseException;

/**
 *   * 模板：
    <pre><tt>
     <box  style="background-color:%1s;">
        <div class="row" style="padding: 11,13,9,13;">
          <div class="col-4">
              <img src="drawable://im_chat_list_item_system_style_icon_tongzhi" class="img-square" mime="png" width="20px" height="20px" alt="notice icon" />
              <span style="color: %2s;">%3s</span>
          </div>
          <div class="col-2" style="text-align:right;">
              <span style="font-size:0.8em;color:%4s;">%5s</span>
          </div>
        </div>
        <hr />
        <div class="row" style="padding: 10,15,20,15;">
          <div class="col-6">
              <span style="font-size:1.2em;color:%6s;">%7s</span>
          </div>
        </div>
    </box></tt></pre>
 *
 */
public enum System2BoxParser {
    INSTANCE;

    /**
     * The seven %Ns slots are filled in order: background colour, title colour, title, time
     * colour, time, content colour and content text. Here %1s means a %s of width 1, not a
     * positional index, so the argument order in getBoxString must match the slot order.
     */
    private String templete = "<box  style=\"background-color:%1s;\">" + "\n    " +
            "<div class=\"row\" style=\"padding: 11,13,9,13;\">" + "\n        " +
            "<div class=\"col-4\">" + "\n            " +
            "<img src=\"drawable://im_chat_list_item_system_style_icon_tongzhi\" class=\"img-square\" mime=\"png\" alt=\"image_info\" width=\"20px\" height=\"20px\" alt=\"notice icon\" />" + "\n            " +
            "<span style=\"color: %2s;\">%3s</span>" + "\n        " +
            "</div>" + "\n        " +
            "<div class=\"col-2\" style=\"text-align:right;\">" + "\n            " +
            "<span style=\"font-size:0.8em;color:%4s;\">%5s</span>" + "\n        " +
            "</div>" + "\n    " +
            "</div>" + "\n    " +
            "<hr />" + "\n    " +
            "<div class=\"row\" style=\"padding: 10,15,20,15;\">" + "\n        " +
            "<div class=\"col-6\">" + "\n            " +
            "<span style=\"font-size:1.2em;color:%6s;\">%7s</span>" + "\n        " +
            "</div>" + "\n    " +
            "</div>" + "\n" +
            "</box>";


    /**
     * 将  资源id --> colorInt --> 转十六进制字符串
     * @param context       Context
     * @param colorRes      color-res-id
     * @return              色值的十六进制字符
     */
    public static String toHexEncoding(Context context, int colorRes) {
        // The resource id is resolved through the application context, so the colour is read from
        // application-level resources rather than from the caller's themed context.
        int color = context.getApplicationContext().getResources().getColor(colorRes);
        return toHexEncoding(color);
    }

    /**
     * 将  数值类型色值 --> 转十六进制字符串  (RRGGBB)
     * @param color     数值型色值
     * @return          色值的十六进制字符
     */
    public static String toHexEncoding(int color) {
        // The alpha channel is dropped, and each channel is padded to two lowercase hex digits;
        // for example 0xFF0A0BFF gives "#0a0bff".
        StringBuffer sb = new StringBuffer();
        String R, G, B;
        R = Integer.toHexString(Color.red(color));
        G = Integer.toHexString(Color.green(color));
        B = Integer.toHexString(Color.blue(color));
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;
        sb.append("#");
        sb.append(R);
        sb.append(G);
        sb.append(B);
        return sb.toString();
    }

    /**
     * 按模板将所给素材填充为 box 格式字符串（背景色为数值型色值，其余颜色为资源id）
     */
    public String getBoxString(Context context, int bgColorRes, int tileColorRes, CharSequence title,
                               int timeColorRes, CharSequence time,
                               int contentColorRes, CharSequence content) throws ParseException {
        try {
            // bgColorRes goes to the int overload, so it is treated as a colour value and not as a
            // resource id. The other three colours are resolved as resource ids.
            return String.format(templete, toHexEncoding(bgColorRes),
                    toHexEncoding(context, tileColorRes), title,
                    toHexEncoding(context, timeColorRes), time,
                    toHexEncoding(context, contentColorRes), content);
        } catch (Throwable e) {
            // Any failure, including a bad resource id or a format error, is rethrown as
            // ParseException with only the message, so the original cause is lost.
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }
}
