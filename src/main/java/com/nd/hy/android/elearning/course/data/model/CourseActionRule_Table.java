/*
 * Declares typed DBFlow property handles for the four course_action_rule columns and resolves
 * column names back to those handles. getAllColumnProperties lists them in insert order.
 * getProperty, which PROPERTY_CONVERTER also uses, maps a quoted or bare column name to its handle
 * and rejects unknown names.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class CourseActionRule_Table {
  /**
   * Name lookups go through getProperty, so an unknown property name throws
   * IllegalArgumentException instead of returning null.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return getProperty(propertyName);
    }
  };

  public static final Property<String> _id = new Property<>(CourseActionRule.class, "_id");

  public static final Property<String> user_id = new Property<>(CourseActionRule.class, "user_id");

  public static final Property<Boolean> result = new Property<>(CourseActionRule.class, "result");

  public static final Property<CourseActionRule.CourseAction> course_action = new Property<>(CourseActionRule.class, "course_action");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call. The order matches the insert query's column order.
    return new IProperty[]{_id,user_id,result,course_action};
  }

  public static BaseProperty getProperty(String columnName) {
    // Bare names are wrapped in backticks first, so both result and `result` reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`result`": {
        return result;
      }
      case "`course_action`": {
        return course_action;
      }
      default:
        // Any name that does not match one of the four cases, in bare or quoted form, ends here
        // with an exception.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
