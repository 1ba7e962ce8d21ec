package com.nd.hy.android.logger.core.utils.time;

import java.util.Date;

/**
 * 按一个模式格式化时间
 */
public interface DateFormater {

    String format(Date date);
}
