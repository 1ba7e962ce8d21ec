package com.nd.hy.android.lesson.data.db;

/**
 *
 *
 * <pre>
 * 课程SDK 本地数据库
 *
 * 版本 20
 *
 * </pre>
 *
 */
public class EleCourseDatabase {
    public static final String NAME = "LessonDatabase";
    /**
     * Schema version of the database named by NAME. Raising it is how a schema change is signalled
     * to the code that opens the database.
     */
    public static final int VERSION = 20;
}
