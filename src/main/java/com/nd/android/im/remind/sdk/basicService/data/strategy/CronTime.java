package com.nd.android.im.remind.sdk.basicService.data.strategy;

import java.util.Calendar;
import java.util.Locale;

/**
 * Quartz 风格 cron 表达式（秒 分 时 日 月 周 [年]）的下一次触发时间。
 * 每个字段支持 *、?、数字和逗号列表，周字段还支持 MON..SUN（1 为周日）。
 */
final class CronTime {

    private static final String[] WEEK_DAYS = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};

    private CronTime() {
    }

    /**
     * @return 严格晚于 after 的第一个触发时间（一年内），表达式无效或没有时返回 0
     */
    static long next(String cron, long after) {
        if (cron == null) {
            return 0;
        }
        String[] fields = cron.trim().split("\\s+");
        if (fields.length < 6) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(after);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.SECOND, 1);
        // 按分钟推进，最多一年
        for (int i = 0; i < 366 * 24 * 60 + 1; i++) {
            if (match(fields[4], c.get(Calendar.MONTH) + 1, false)
                    && match(fields[3], c.get(Calendar.DAY_OF_MONTH), false)
                    && match(fields[5], c.get(Calendar.DAY_OF_WEEK), true)
                    && match(fields[2], c.get(Calendar.HOUR_OF_DAY), false)
                    && match(fields[1], c.get(Calendar.MINUTE), false)) {
                for (int s = c.get(Calendar.SECOND); s < 60; s++) {
                    if (match(fields[0], s, false)) {
                        c.set(Calendar.SECOND, s);
                        return c.getTimeInMillis();
                    }
                }
            }
            c.set(Calendar.SECOND, 0);
            c.add(Calendar.MINUTE, 1);
        }
        return 0;
    }

    private static boolean match(String field, int value, boolean weekDay) {
        if ("*".equals(field) || "?".equals(field)) {
            return true;
        }
        for (String part : field.split(",")) {
            String p = part.trim().toUpperCase(Locale.US);
            if (weekDay) {
                for (int d = 0; d < WEEK_DAYS.length; d++) {
                    if (WEEK_DAYS[d].equals(p)) {
                        p = String.valueOf(d + 1);
                    }
                }
            }
            try {
                if (Integer.parseInt(p) == value) {
                    return true;
                }
            } catch (NumberFormatException ignored) {
                // 不支持的写法不匹配
            }
        }
        return false;
    }
}
