/*
 * Declares one typed property for each column of course_doc_progress, for use in conditions and
 * projections. getProperty resolves a column name to its property, and PROPERTY_CONVERTER sends
 * content-provider name lookups through that same method. The adapter and container use these
 * properties for ContentValues keys and for the _id clause that selects a row.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is Generated Code for DBFlow library
 */
public final class CourseDocProgress_Table {

    /**
     * Content-provider lookups resolve through getProperty, so unknown names throw the same
     * exception there.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String propertyName) {
            return CourseDocProgress_Table.getProperty(propertyName);
        }

    };

    public static final Property<String> doc_id = new Property(CourseDocProgress.class, "doc_id");

    /**
     * A LongProperty, so _id.eq can take the long model id directly when the adapters build the
     * primary-key clause.
     */
    public static final LongProperty _id = new LongProperty(CourseDocProgress.class, "_id");

    public static final Property<String> course_id = new Property(CourseDocProgress.class, "course_id");

    public static final Property<String> user_id = new Property(CourseDocProgress.class, "user_id");

    /**
     * Typed as ProgressData, although the database column holds the converter's text form.
     */
    public static final Property<ProgressData> progress_data = new Property(CourseDocProgress.class, "progress_data");

    public static final IProperty[] getAllColumnProperties() {
        // Lists the columns in the same order as the creation query; a new column must be added
        // here to appear in full projections.
        return new IProperty[]{doc_id,_id,course_id,user_id,progress_data};
    }

    public static BaseProperty getProperty(String columnName) {
        // Backtick-quotes bare names, so "_id" and "`_id`" both match; any other name throws
        // IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`doc_id`":
                return doc_id;
            case "`_id`":
                return _id;
            case "`course_id`":
                return course_id;
            case "`user_id`":
                return user_id;
            case "`progress_data`":
                return progress_data;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

}
