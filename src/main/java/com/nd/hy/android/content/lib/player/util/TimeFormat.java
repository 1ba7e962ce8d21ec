package com.nd.hy.android.content.lib.player.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间显示格式
 */
public class TimeFormat {

    /**
     * "yyyy-MM-dd..." 格式的时间转成 "MM-dd"; 无法解析时返回 ""
     */
    public static String formatToMd(String time) {
        if (time == null) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(time);
            return new SimpleDateFormat("MM-dd").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }
}
