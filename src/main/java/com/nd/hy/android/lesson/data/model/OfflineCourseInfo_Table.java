/*
 * Holds the DBFlow column properties of the offline_course_info table and resolves a column name
 * to its property. getAllColumnProperties returns them in the same order as the adapter's INSERT
 * column list. getProperty, which is also reached through PROPERTY_CONVERTER, accepts a name with
 * or without backticks.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class OfflineCourseInfo_Table {

    /**
     * A content provider can use this converter to turn a property name into a column. It
     * delegates to getProperty, so unknown names throw here too.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String propName) {
            return getProperty(propName);
        }
    };
    /**
     * The two String properties back the TEXT columns, _id being the primary key.
     */
    public static final Property<String> _id = new Property<String>(OfflineCourseInfo.class, "_id");
    public static final Property<String> project_id = new Property<String>(OfflineCourseInfo.class, "project_id");
    /**
     * The Boolean properties are typed as Boolean, while the adapter stores them as INTEGER 0 or
     * 1.
     */
    public static final Property<Boolean> allow_room_multiple_choose = new Property<Boolean>(OfflineCourseInfo.class, "allow_room_multiple_choose");
    public static final Property<Boolean> allow_room_notify = new Property<Boolean>(OfflineCourseInfo.class, "allow_room_notify");
    /**
     * The int counters and notify settings use IntProperty, matching their primitive int fields.
     */
    public static final IntProperty notify_advance_time = new IntProperty(OfflineCourseInfo.class, "notify_advance_time");
    public static final IntProperty notify_advance_unit = new IntProperty(OfflineCourseInfo.class, "notify_advance_unit");
    public static final IntProperty total_room_count = new IntProperty(OfflineCourseInfo.class, "total_room_count");
    public static final IntProperty enable_room_count = new IntProperty(OfflineCourseInfo.class, "enable_room_count");
    public static final Property<Boolean> is_any_room_user = new Property<Boolean>(OfflineCourseInfo.class, "is_any_room_user");
    public static final Property<Boolean> is_teacher = new Property<Boolean>(OfflineCourseInfo.class, "is_teacher");
    public static final Property<Boolean> has_sign_point = new Property<Boolean>(OfflineCourseInfo.class, "has_sign_point");
    public static final Property<Boolean> allow_room_quit = new Property<Boolean>(OfflineCourseInfo.class, "allow_room_quit");

    public static final IProperty[] getAllColumnProperties() {
        // A new array is built on each call, so callers can change it without affecting others;
        // the order matches the adapter's bind positions.
        return new IProperty[]{_id,project_id,allow_room_multiple_choose,allow_room_notify,notify_advance_time,notify_advance_unit,total_room_count,enable_room_count,is_any_room_user,is_teacher,has_sign_point,allow_room_quit};
    }

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded adds backticks to a bare name, so "is_teacher" and "`is_teacher`" both
        // reach the same case below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`_id`":
                return _id;
            case "`project_id`":
                return project_id;
            case "`allow_room_multiple_choose`":
                return allow_room_multiple_choose;
            case "`allow_room_notify`":
                return allow_room_notify;
            case "`notify_advance_time`":
                return notify_advance_time;
            case "`notify_advance_unit`":
                return notify_advance_unit;
            case "`total_room_count`":
                return total_room_count;
            case "`enable_room_count`":
                return enable_room_count;
            case "`is_any_room_user`":
                return is_any_room_user;
            case "`is_teacher`":
                return is_teacher;
            case "`has_sign_point`":
                return has_sign_point;
            case "`allow_room_quit`":
                return allow_room_quit;
            default:
                // An unknown name such as "teacher" throws instead of returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
