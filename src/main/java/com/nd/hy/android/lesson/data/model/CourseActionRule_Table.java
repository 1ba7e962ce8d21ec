/*
 * Holds the DBFlow column properties of course_action_rule and resolves a column name to its
 * property, which the adapter and queries use to build conditions and bind values.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseActionRule_Table {
  /**
   * Lets content-provider code turn a column name into a property by delegating to getProperty, so
   * an unknown name fails there too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final Property<String> _id = new Property<String>(CourseActionRule.class, "_id");

  public static final Property<String> user_id = new Property<String>(CourseActionRule.class, "user_id");

  public static final Property<Boolean> result = new Property<Boolean>(CourseActionRule.class, "result");

  public static final Property<CourseActionRule.CourseAction> course_action = new Property<CourseActionRule.CourseAction>(CourseActionRule.class, "course_action");

  public static final IProperty[] getAllColumnProperties() {
    // Returns a new array each call, in the same order as the INSERT column list.
    return new IProperty[]{_id,user_id,result,course_action};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is quoted first, so both user_id and `user_id` reach the backticked case labels;
    // any name other than the four columns throws IllegalArgumentException.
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
