/*
 * Names the course database and sets its schema version to 1.
 */
package com.nd.sdp.android.coursev5.data.db;

/**
 * 课程组件的数据库配置
 *
 */

public class CourseV5Database {
    public static final String NAME = "CourseV5Database";
    public static final int VERSION = 1;
}
