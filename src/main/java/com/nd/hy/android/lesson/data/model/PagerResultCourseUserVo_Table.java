/*
 * Declares the typed column properties of `pager_result_course_user_vo` and resolves them by
 * column name. getAllColumnProperties gives them in table column order, getProperty maps a name to
 * its property, and PROPERTY_CONVERTER exposes that same lookup to content-provider code.
 */
package com.nd.hy.android.lesson.data.model;

import com.nd.hy.android.lesson.data.serializable.CourseUserVo;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * This is generated code. Please do not modify
 */
public final class PagerResultCourseUserVo_Table {

    public static final Property<String> user_id = new Property(PagerResultCourseUserVo.class, "user_id");

    public static final Property<String> business_course_id = new Property(PagerResultCourseUserVo.class, "business_course_id");

    public static final IntProperty total = new IntProperty(PagerResultCourseUserVo.class, "total");

    /**
     * Typed as a list of CourseUserVo here, but the column itself holds the text form the
     * adapter's converter writes.
     */
    public static final Property<List<CourseUserVo>> items = new Property(PagerResultCourseUserVo.class, "items");

    public static final IProperty[] getAllColumnProperties() {
        // A new array is built on each call, in the same order as the columns of the insert
        // statement.
        return new IProperty[]{user_id,business_course_id,total,items};
    }

    public final static BaseProperty getProperty(String columnName) {
        // Quoting first means both `user_id` and user_id reach the same case below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);

        switch (columnName) {
            case "`user_id`":
                return user_id;
            case "`business_course_id`":
                return business_course_id;
            case "`total`":
                return total;
            case "`items`":
                return items;
            default:
                // An unknown name throws instead of returning null, so a property from another
                // table fails at once.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            // Delegates to getProperty, so it throws on the same unknown names.
            return PagerResultCourseUserVo_Table.getProperty(name);
         }
    };

}
