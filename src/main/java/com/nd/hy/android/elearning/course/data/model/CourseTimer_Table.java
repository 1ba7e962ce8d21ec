/*
 * Describes the columns of the CourseTimer table as typed DBFlow property objects that queries use
 * to name columns, and turns a column name string back into its property. getAllColumnProperties
 * lists the seven columns in a fixed order. getProperty maps a name to the matching constant, and
 * PROPERTY_CONVERTER gives DBFlow's content-provider layer that same lookup. Every member is
 * static and the properties are shared constants.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseTimer_Table {
  /**
   * Each constant ties a column name to CourseTimer.class, and its type (String, long or int) sets
   * what kind of value conditions built from it take.
   */
  public static final Property<String> title = new Property<String>(CourseTimer.class, "title");

  public static final LongProperty user_id = new LongProperty(CourseTimer.class, "user_id");

  public static final Property<String> begin_date = new Property<String>(CourseTimer.class, "begin_date");

  public static final Property<String> end_date = new Property<String>(CourseTimer.class, "end_date");

  public static final IntProperty begin_request_code = new IntProperty(CourseTimer.class, "begin_request_code");

  public static final IntProperty end_request_code = new IntProperty(CourseTimer.class, "end_request_code");

  public static final Property<String> course_id = new Property<String>(CourseTimer.class, "course_id");

  /**
   * Builds a new array on each call, so a caller can change it without affecting later calls; the
   * order runs from title to course_id.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{title,user_id,begin_date,end_date,begin_request_code,end_request_code,course_id};
  }

  public static BaseProperty getProperty(String columnName) {
    // Brings the name to the backtick-quoted form the case labels use, so a plain title and a
    // quoted `title` reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`title`":
        return title;
      case "`user_id`":
        return user_id;
      case "`begin_date`":
        return begin_date;
      case "`end_date`":
        return end_date;
      case "`begin_request_code`":
        return begin_request_code;
      case "`end_request_code`":
        return end_request_code;
      case "`course_id`":
        return course_id;
      default:
        // Any name that is not one of these seven columns, including a column of another table,
        // throws here instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Delegates to getProperty, so an unknown name passed through the converter throws the same
   * IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter()     {
        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };

}
