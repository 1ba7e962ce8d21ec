/*
 * Formats chapter-list labels: a resource's length text chosen by its type, a duration as hours
 * and minutes or as seconds, a margin in pixels and a readable file size. The three date formats
 * are created lazily on first use and then kept in static fields shared by every call.
 */
package com.nd.hy.android.lesson.core.utils;

import android.content.Context;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ChapterUtil {

    private static SimpleDateFormat sTodayDateFormat;
    private static SimpleDateFormat sThisYearDateFormat;
    private static SimpleDateFormat sNotThisYearDateFormat;

    public static String formatLength(Context context, PlatformResourceVo resource) {
        if (context == null || resource == null) {
            return "";
        }

        // Only types 0, 1 and 17 can produce text; any other type falls through to the empty
        // string at the end.
        int type = resource.getType();

        switch (type) {
            case 0://视频
                return formatVideoTime(context, resource.getDuration());
            case 1://文档
                String size = String.format(context.getResources().getString(R.string.ele_lesson_doc_page), resource.getPageCount());
                return size;
            case 17://直播
                // Stays -1 when exData or the live_status key is missing, which lands in the
                // default branch and returns an empty string.
                int liveStatus = -1;
                Map<String, Object> exData = (Map) resource.getExData();
                if (null != exData && exData.containsKey("live_status"))
                    liveStatus = (int) exData.get("live_status");

                // Parsed before the status switch but used only for statuses 0 and 1.
                Date createDate = TimeUtils.isoToDate(resource.getLiveStartTime());
                StringBuilder stringBuilder = new StringBuilder();

                switch (liveStatus) {
                    case 0://预告
                    case 1://预播
                        // The start time picks one of three patterns: today gives the today label
                        // plus HH:mm, another date this year gives MM-dd HH:mm, and anything else
                        // gives yyyy-MM-dd HH:mm.
                        if (TimeUtils.isToday(createDate)) {
                            stringBuilder.append(context.getString(R.string.ele_lesson_today))
                                    .append(getTodayDateFormat().format(createDate));
                        } else if (TimeUtils.isThisYear(createDate)) {
                            stringBuilder.append(getThisYearDateFormat().format(createDate));
                        } else {
                            stringBuilder.append(getNotThisYearDateFormat().format(createDate));
                        }
                        return stringBuilder.toString();
                    case 2://结束
                        return context.getString(R.string.ele_lesson_live_no_record);
                    case 5://录播生成中
                        return context.getString(R.string.ele_lesson_live_record_in_preperation);
                    case 6://生成成功
                        return formatVideoTime(context, resource.getDuration());
                    case 3://直播中
                    case 4://直播暂停中
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Each cached pattern uses the default locale and time zone in effect when it is first
     * created.
     */
    private static SimpleDateFormat getTodayDateFormat() {
        if (sTodayDateFormat == null) {
            sTodayDateFormat = new SimpleDateFormat("HH:mm");
        }
        return sTodayDateFormat;
    }

    private static SimpleDateFormat getThisYearDateFormat() {
        if (sThisYearDateFormat == null) {
            sThisYearDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        }
        return sThisYearDateFormat;
    }

    private static SimpleDateFormat getNotThisYearDateFormat() {
        if (sNotThisYearDateFormat == null) {
            sNotThisYearDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        return sNotThisYearDateFormat;
    }

    public static String formatVideoTime(Context context, long secondTime) {

        String formatted = "";
        String value = "";

        if (secondTime < 0) {
            return formatted;
        }

        // Splits seconds into parts: 3725 gives hour 1, minute 2, second 5.
        long second = secondTime % 60;
        long minute = (secondTime / 60) % 60;
        long hour = secondTime / 3600;

        // Seconds are shown only when hours and minutes are both zero: 3725 shows hour and minute
        // text, 3600 shows hour text only, and 45 or 0 show seconds.
        if (hour > 0 || minute > 0) {
            if (hour > 0) {
                value = context.getString(R.string.ele_lesson_cs_remain_time_hour, hour);
            }
            if (minute > 0) {
                value += context.getString(R.string.ele_lesson_cs_remain_time_minute, minute);
            }
            formatted = value;
        } else {
            formatted = context.getString(R.string.ele_lesson_cs_remain_time_second, second);
        }

        return formatted;
    }

    /**
     * 获取base value * p 对应的dip值
     *
     * @param p     倍数系数，p * baseDp为最后结果
     * @param actxt 上下文对象
     */
    public static int getMarginValue(Context actxt, int p) {
        // Without a context, a fixed 2 pixels per dp is assumed, so p = 3 gives 60; otherwise 10
        // dp is converted once and multiplied by p.
        int baseDp = 10;

        if (actxt == null) {
            return baseDp * 2 * p;
        }

        return ResourceUtils.dpToPx(actxt, baseDp) * p;
    }

    public static String formatSize2Str(double fileS) {// 转换文件大小
        String fileSizeString = "";
        // Each step divides by a power of 1024 and keeps two decimals: 500 gives 500.00B and 1536
        // gives 1.50K. Negative sizes also land in the B branch.
        if (fileS < 1024) {
            fileSizeString = String.format("%.2fB", fileS);
        } else if (fileS >= 1024 && fileS < 1024 * 1024) {
            fileSizeString = String.format("%.2fK", fileS / 1024);
        } else if (fileS >= 1024 * 1024 && fileS < 1024 * 1024 * 1024) {
            fileSizeString = String.format("%.2fM", fileS / (1024 * 1024));
        } else if (fileS >= 1024 * 1024 * 1024) {
            fileSizeString = String.format("%.2fG", fileS / (1024 * 1024 * 1024));
        } else {
            // Only NaN reaches here, since every comparison above is false for it.
            fileSizeString = String.format("%.2fbytes", fileS);

        }
        return fileSizeString;
    }
}
