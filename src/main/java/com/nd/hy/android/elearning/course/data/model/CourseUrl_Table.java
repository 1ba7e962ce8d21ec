/*
 * Holds the four String column properties of course_url (_id, alias, url, remark) and maps a
 * column name to its property. getAllColumnProperties gives the column order that
 * CourseUrl_Adapter returns as its own, and PROPERTY_CONVERTER gives DBFlow's content-provider
 * code the getProperty lookup.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseUrl_Table {
  public static final Property<String> _id = new Property<String>(CourseUrl.class, "_id");

  public static final Property<String> alias = new Property<String>(CourseUrl.class, "alias");

  public static final Property<String> url = new Property<String>(CourseUrl.class, "url");

  public static final Property<String> remark = new Property<String>(CourseUrl.class, "remark");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,alias,url,remark};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both _id and `_id` reach the `_id` case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`":
        return _id;
      case "`alias`":
        return alias;
      case "`url`":
        return url;
      case "`remark`":
        return remark;
      default:
        // Names outside the four columns throw instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter()     {
        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };

}
