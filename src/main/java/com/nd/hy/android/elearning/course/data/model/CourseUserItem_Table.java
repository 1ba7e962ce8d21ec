/*
 * Gives the seven columns of the course_user_list table as typed DBFlow properties. The adapter
 * uses them to build conditions, such as the course_id and user_id equality pair that forms the
 * row key. getProperty resolves a column name to its property, PROPERTY_CONVERTER hands that
 * lookup to content-provider code, and getAllColumnProperties returns the columns in table order.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseUserItem_Table {
    /**
     * The order matches the column order in the adapter's CREATE TABLE and INSERT statements, and
     * a fresh array is returned each time.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]
                {course_id, user_id, user_info, access, progress, rank, total};
    }

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String propertyName) {
            return CourseUserItem_Table.getProperty(propertyName);
        }
    };

    /**
     * A name is put in backticks first unless it is already quoted, so quoted and bare names both
     * match. A name outside these seven, such as uc_user_display, throws IllegalArgumentException.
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
            case "`user_info`": {
                return user_info;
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

    public static final Property<String> course_id = new Property<String>(CourseUserItem.class, "course_id");

    public static final LongProperty user_id = new LongProperty(CourseUserItem.class, "user_id");

    /**
     * The three entity-typed columns are stored as TEXT; the adapter's converters turn each entity
     * into the string held here and back.
     */
    public static final Property<CourseUserItem.UserInfoEntity> user_info = new Property<CourseUserItem.UserInfoEntity>(CourseUserItem.class, "user_info");

    public static final Property<CourseUserItem.AccessEntity> access = new Property<CourseUserItem.AccessEntity>(CourseUserItem.class, "access");

    public static final Property<CourseUserItem.ProgressEntity> progress = new Property<CourseUserItem.ProgressEntity>(CourseUserItem.class, "progress");

    public static final IntProperty rank = new IntProperty(CourseUserItem.class, "rank");

    public static final IntProperty total = new IntProperty(CourseUserItem.class, "total");
}
