package com.nd.hy.android.logger.core.utils.time;

import java.util.Date;

/**
 * 用 android.text.format.DateFormat 格式化
 */
public class AndroidDateFormater implements DateFormater {

    private final String mPattern;

    public AndroidDateFormater(String pattern) {
        mPattern = pattern;
    }

    @Override
    public String format(Date date) {
        return String.valueOf(android.text.format.DateFormat.format(mPattern, date));
    }
}
