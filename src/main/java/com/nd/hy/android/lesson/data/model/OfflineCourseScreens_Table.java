/*
 * Holds the DBFlow column properties of offline_course_screens and maps a column name to its
 * property. The array order matches the adapter's four bind positions, and unknown names throw.
 */
package com.nd.hy.android.lesson.data.model;

import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class OfflineCourseScreens_Table {

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String propName) {
            return getProperty(propName);
        }
    };
    public static final Property<String> _id = new Property<String>(OfflineCourseScreens.class, "_id");
    public static final Property<String> user_id = new Property<String>(OfflineCourseScreens.class, "user_id");
    public static final IntProperty total = new IntProperty(OfflineCourseScreens.class, "total");
    /**
     * This property is typed as a list of OfflineCourseScreenItem, while the column itself holds
     * the string that the adapter's converter produces.
     */
    public static final Property<List<OfflineCourseScreenItem>> items = new Property<List<OfflineCourseScreenItem>>(OfflineCourseScreens.class, "items");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{_id,user_id,total,items};
    }

    public static BaseProperty getProperty(String columnName) {
        // Names with or without backticks both match, because quoteIfNeeded adds them before the
        // switch.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`_id`":
                return _id;
            case "`user_id`":
                return user_id;
            case "`total`":
                return total;
            case "`items`":
                return items;
            default:
                // Any name outside these four columns, for example "items_count", throws rather
                // than returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
