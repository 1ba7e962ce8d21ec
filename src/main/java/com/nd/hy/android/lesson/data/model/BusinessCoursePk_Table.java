/*
 * Defines the DBFlow column descriptors for the business_course_pk table and maps a column name
 * back to its descriptor. BusinessCoursePk_Adapter uses these constants for ContentValues keys and
 * key conditions. PROPERTY_CONVERTER routes content-provider lookups through getProperty.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class BusinessCoursePk_Table {

    /**
     * Delegates to getProperty, so unknown names throw here too.
     */
    @SuppressWarnings("unchecked")
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        public IProperty fromName(@android.support.annotation.NonNull String name) {
            return getProperty(name);
        }
    };

    public static final Property<String> user_id
            = new Property<String>(BusinessCoursePk.class, "user_id");

    public static final Property<String> business_course_pk_id
            = new Property<String>(BusinessCoursePk.class, "business_course_pk_id");

    /**
     * Column holding the model's businessCourseId; together with user_id it forms the primary key.
     */
    public static final Property<String> _id
            = new Property<String>(BusinessCoursePk.class, "_id");

    public static final Property<String> chapter_id
            = new Property<String>(BusinessCoursePk.class, "chapter_id");

    public static final Property<String> pk_id
            = new Property<String>(BusinessCoursePk.class, "pk_id");

    public static final Property<String> create_time
            = new Property<String>(BusinessCoursePk.class, "create_time");

    /**
     * Builds a new array on each call, in the same order as the insert query's columns.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{user_id, business_course_pk_id, _id, chapter_id, pk_id, create_time};
    }

    /**
     * The input is backtick-quoted if it is not already, then matched, so pk_id and `pk_id` both
     * return the pk_id constant. Model field names such as businessCourseId are not column names;
     * they fall to the default branch, which throws IllegalArgumentException.
     */
    public static BaseProperty getProperty(String columnName) {
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`user_id`": {
                return user_id;
            }
            case "`business_course_pk_id`": {
                return business_course_pk_id;
            }
            case "`_id`": {
                return _id;
            }
            case "`chapter_id`": {
                return chapter_id;
            }
            case "`pk_id`": {
                return pk_id;
            }
            case "`create_time`": {
                return create_time;
            }
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
