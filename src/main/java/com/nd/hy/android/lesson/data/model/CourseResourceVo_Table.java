package com.nd.hy.android.lesson.data.model;

import com.nd.hy.android.lesson.data.serializable.Resource;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.HashMap;

/**
 * One typed property per column of the `course_resource_vo` table (CourseResourceVo), for building queries.
 */
public final class CourseResourceVo_Table {
    public static final Property<String> user_id = new Property<>(CourseResourceVo.class, "user_id");
    public static final Property<String> business_course_id = new Property<>(CourseResourceVo.class, "business_course_id");
    public static final Property<String> lesson_id = new Property<>(CourseResourceVo.class, "lesson_id");
    public static final IntProperty sort_num = new IntProperty(CourseResourceVo.class, "sort_num");
    public static final Property<String> _id = new Property<>(CourseResourceVo.class, "_id");
    public static final Property<String> name = new Property<>(CourseResourceVo.class, "name");
    public static final IntProperty type = new IntProperty(CourseResourceVo.class, "type");
    public static final IntProperty status = new IntProperty(CourseResourceVo.class, "status");
    public static final Property<Resource> resource_data = new Property<>(CourseResourceVo.class, "resource_data");
    public static final Property<HashMap> extra_data = new Property<>(CourseResourceVo.class, "extra_data");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{user_id, business_course_id, lesson_id, sort_num, _id, name, type, status, resource_data, extra_data};
    }

    /**
     * Looks up a column by name, with or without backticks; a name not in this table throws
     * IllegalArgumentException.
     */
    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`user_id`": {
                return user_id;
            }
            case "`business_course_id`": {
                return business_course_id;
            }
            case "`lesson_id`": {
                return lesson_id;
            }
            case "`sort_num`": {
                return sort_num;
            }
            case "`_id`": {
                return _id;
            }
            case "`name`": {
                return name;
            }
            case "`type`": {
                return type;
            }
            case "`status`": {
                return status;
            }
            case "`resource_data`": {
                return resource_data;
            }
            case "`extra_data`": {
                return extra_data;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
