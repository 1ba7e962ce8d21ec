package com.nd.hy.android.logger.core.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 用 java.text.SimpleDateFormat 格式化（每个线程一个实例, SimpleDateFormat 不是线程安全的）
 */
public class JavaDateFormater implements DateFormater {

    private final ThreadLocal<SimpleDateFormat> mFormat;

    public JavaDateFormater(final String pattern) {
        // 模式不合法时在这里抛出
        new SimpleDateFormat(pattern, Locale.getDefault());
        mFormat = new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat(pattern, Locale.getDefault());
            }
        };
    }

    @Override
    public String format(Date date) {
        return mFormat.get().format(date);
    }
}
