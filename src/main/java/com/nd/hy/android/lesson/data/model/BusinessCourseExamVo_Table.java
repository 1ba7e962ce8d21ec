/*
 * Holds the DBFlow column descriptors of the business_course_exam_vo table and resolves a column
 * name to its descriptor. The adapter takes its column list and key properties from here.
 * PROPERTY_CONVERTER exposes the same name lookup for content-provider use.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class BusinessCourseExamVo_Table {

    /**
     * Delegates to getProperty, so an unknown name throws here as well.
     */
    @SuppressWarnings("unchecked")
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public IProperty fromName(@android.support.annotation.NonNull String name) {
            return getProperty(name);
        }
    };

    public static final Property<String> user_id
            = new Property<String>(BusinessCourseExamVo.class, "user_id");

    public static final Property<String> business_course_id
            = new Property<String>(BusinessCourseExamVo.class, "business_course_id");

    public static final Property<String> exam_id
            = new Property<String>(BusinessCourseExamVo.class, "exam_id");

    /**
     * Typed as IntProperty, matching the INTEGER column and the model's int field.
     */
    public static final IntProperty progress_percent_condition
            = new IntProperty(BusinessCourseExamVo.class, "progress_percent_condition");

    /**
     * Builds a new array on each call, in the column order of the insert query.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{user_id, business_course_id, exam_id, progress_percent_condition};
    }

    /**
     * The name is first quoted with backticks if needed, so user_id and `user_id` both resolve to
     * the same constant; the cases compare against the quoted form. Any other name, including a
     * column of a different table, reaches the default branch and throws IllegalArgumentException.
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
            case "`exam_id`": {
                return exam_id;
            }
            case "`progress_percent_condition`": {
                return progress_percent_condition;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
