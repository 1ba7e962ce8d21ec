/*
 * Holds one DBFlow property per column of course_video_progress, used to build conditions such as
 * _id = ? and to look a column up by name. getAllColumnProperties and getProperty cover the same
 * five columns that both adapters bind.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseVideoProgress_Table {
    /**
     * Lets a content provider turn a property name into a column through getProperty, following
     * the same rule for unknown names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String propertyName) {
            return CourseVideoProgress_Table.getProperty(propertyName);
        }
    };

    public static final Property<String> video_id = new Property<String>(CourseVideoProgress.class, "video_id");

    public static final LongProperty _id = new LongProperty(CourseVideoProgress.class, "_id");

    public static final Property<String> course_id = new Property<String>(CourseVideoProgress.class, "course_id");

    public static final Property<String> user_id = new Property<String>(CourseVideoProgress.class, "user_id");

    public static final Property<ProgressData> progress_data = new Property<ProgressData>(CourseVideoProgress.class, "progress_data");

    public static final IProperty[] getAllColumnProperties() {
        // Builds a new array on each call, ordered as the columns appear in the creation query.
        return new IProperty[]{video_id,_id,course_id,user_id,progress_data};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting first means both video_id and `video_id` match the cases below; any other name
        // throws IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`video_id`": {
                return video_id;
            }
            case "`_id`": {
                return _id;
            }
            case "`course_id`": {
                return course_id;
            }
            case "`user_id`": {
                return user_id;
            }
            case "`progress_data`": {
                return progress_data;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
