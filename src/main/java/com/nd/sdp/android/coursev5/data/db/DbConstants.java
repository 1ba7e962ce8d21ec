/*
 * Holds the database column and table names for class hour, course info, catalog and action rule
 * data.
 */
package com.nd.sdp.android.coursev5.data.db;

/**
 * 绑定数据接口
 *
 */

public interface DbConstants {

    interface Column {
        String USER_ID = "user_id";
    }

    /**
     * Nested interfaces are implicitly public and static, so names read as
     * DbConstants.Table.COURSE_INFO.
     */
    interface Table {
        String CLASS_HOUR_CONFIG = "class_hour_config";
        String CLASS_HOUR_ACTIVITY_INFO = "class_hour_activity_info";
        String CLASS_HOUR_ACTIVITY_SESSION = "class_hour_activity_session";
        String CLASS_HOUR_RESOURCE_INFO = "class_hour_resource_info";
        String CLASS_HOUR_LECTURE_INFO = "class_hour_lecture_info";
        String CLASS_HOUR_RESOURCE_SESSION = "class_hour_resource_session";
        String COURSE_INFO = "course_info";
        String COURSE_CATALOG = "course_catalog";
        String ACTION_RULE = "action_rule";
    }
}
