/*
 * Provides a single eagerly created SqlUtil instance whose initDbFlow hook initializes the course
 * database through CourseLaunchUtil with the application context.
 */
package com.nd.hy.android.course.utils;

import com.nd.hy.ele.common.widget.util.SqlUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

public class CourseSql extends SqlUtil {
    private static final CourseSql ourInstance = new CourseSql();

    public static CourseSql getInstance() {
        return ourInstance;
    }

    private CourseSql() {
    }

    @Override
    protected void initDbFlow() {
        CourseLaunchUtil.initDbFlow(AppContextUtils.getContext());
    }
}
