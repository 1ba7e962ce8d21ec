/*
 * Maps the seven columns of the CourseUserDisplayItem table to typed DBFlow property objects,
 * which queries use to name and compare columns. getProperty turns a column name, quoted or not,
 * into the matching property. PROPERTY_CONVERTER exposes that same lookup to content-provider code
 * that has only a name string. getAllColumnProperties lists the columns in a fixed order:
 * course_id, user_id, uc_user_display, access, progress, rank, total.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseUserDisplayItem_Table {
    /**
     * Builds a new array on each call, so a caller that changes the returned array does not affect
     * later callers.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]
                {course_id, user_id, uc_user_display, access, progress, rank, total};
    }

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String propertyName) {
            return CourseUserDisplayItem_Table.getProperty(propertyName);
        }
    };

    /**
     * quoteIfNeeded wraps a bare name in backticks, so both course_id and `course_id` reach the
     * same case. Any other name, including a column of another table, throws
     * IllegalArgumentException.
     */
    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`course_id`": {
                return course_id;
            }
            case "`user_id`": {
                return user_id;
            }
            case "`uc_user_display`": {
                return uc_user_display;
            }
            case "`access`": {
                return access;
            }
            case "`progress`": {
                return progress;
            }
            case "`rank`": {
                return rank;
            }
            case "`total`": {
                return total;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * The converter and getProperty read these fields only when they run, so declaring the fields
     * after them causes no null lookups.
     */
    public static final Property<String> course_id = new Property<String>(CourseUserDisplayItem.class, "course_id");

    public static final LongProperty user_id = new LongProperty(CourseUserDisplayItem.class, "user_id");

    public static final Property<CourseUserDisplayItem.UcUserDisplayEntity> uc_user_display = new Property<CourseUserDisplayItem.UcUserDisplayEntity>(CourseUserDisplayItem.class, "uc_user_display");

    public static final Property<CourseUserDisplayItem.AccessEntity> access = new Property<CourseUserDisplayItem.AccessEntity>(CourseUserDisplayItem.class, "access");

    public static final Property<CourseUserDisplayItem.ProgressEntity> progress = new Property<CourseUserDisplayItem.ProgressEntity>(CourseUserDisplayItem.class, "progress");

    public static final IntProperty rank = new IntProperty(CourseUserDisplayItem.class, "rank");

    public static final IntProperty total = new IntProperty(CourseUserDisplayItem.class, "total");
}
