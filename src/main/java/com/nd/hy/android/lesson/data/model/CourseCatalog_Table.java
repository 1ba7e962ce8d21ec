/*
 * Holds one typed column property for each column of the CourseCatalog table, for building queries
 * against it. getAllColumnProperties lists them all, and getProperty maps a column name to its
 * property, so a caller can go from a string to a typed column. PROPERTY_CONVERTER passes name
 * lookups from a content provider through the same getProperty, so both paths accept the same
 * names.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * This is Generated Code for DBFlow library
 */
public final class CourseCatalog_Table {

    /**
     * Lets BaseContentProvider turn a column name into a property; every lookup goes through
     * getProperty, so an unknown name throws here as well.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String propertyName) {
            return CourseCatalog_Table.getProperty(propertyName);
        }

    };

    public static final Property<String> _id = new Property(CourseCatalog.class, "_id");

    public static final Property<String> user_id = new Property(CourseCatalog.class, "user_id");

    public static final Property<String> title = new Property(CourseCatalog.class, "title");

    public static final IntProperty sort_num = new IntProperty(CourseCatalog.class, "sort_num");

    public static final Property<Boolean> resource_flag = new Property(CourseCatalog.class, "resource_flag");

    /**
     * The children and resource_list list columns are plain Property objects, so no typed
     * comparison helpers are offered for them.
     */
    public static final Property<List<CourseCatalog.ChildrenEntity>> children = new Property(CourseCatalog.class, "children");

    public static final Property<List<CourseCatalog.ResourceListEntity>> resource_list = new Property(CourseCatalog.class, "resource_list");

    public static final Property<String> last_study_resource_type = new Property(CourseCatalog.class, "last_study_resource_type");

    public static final Property<String> last_study_resource = new Property(CourseCatalog.class, "last_study_resource");

    public static final IProperty[] getAllColumnProperties() {
        // Holds all nine properties in a fixed order; a newly added column property must also be
        // listed here to appear in whole-table projections.
        return new IProperty[]{_id,user_id,title,sort_num,resource_flag,children,resource_list,last_study_resource_type,last_study_resource};
    }

    public static BaseProperty getProperty(String columnName) {
        // Wraps the name in backticks if it is not already quoted, so "sort_num" and "`sort_num`"
        // both become "`sort_num`" and match the cases below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`_id`":
                return _id;
            case "`user_id`":
                return user_id;
            case "`title`":
                return title;
            case "`sort_num`":
                return sort_num;
            case "`resource_flag`":
                return resource_flag;
            case "`children`":
                return children;
            case "`resource_list`":
                return resource_list;
            case "`last_study_resource_type`":
                return last_study_resource_type;
            case "`last_study_resource`":
                return last_study_resource;
            default:
                // Any name that is not one of the nine columns, including null or an empty string
                // after quoting, ends here with an exception instead of a null return.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

}
