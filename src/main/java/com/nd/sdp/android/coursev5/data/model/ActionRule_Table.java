/*
 * Declares DBFlow column properties for the action_rule table and resolves column names to them.
 * ActionRule_Adapter uses these properties for cursor keys, its key clause and name lookup.
 * PROPERTY_CONVERTER exposes the same name lookup to content-provider code.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ActionRule_Table {

  /**
   * Delegates to getProperty, so unknown names throw here as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final Property<Boolean> result = new Property<Boolean>(ActionRule.class, "result");

  public static final Property<CourseAction> action = new Property<CourseAction>(ActionRule.class, "action");

  public static final Property<String> course_id = new Property<String>(ActionRule.class, "course_id");

  public static final Property<String> user_id = new Property<String>(ActionRule.class, "user_id");

  /**
   * Builds a new array on each call, in the same order as the insert columns.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{result,action,course_id,user_id};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both result and `result` reach the backtick-quoted cases below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`result`": {
        return result;
      }
      case "`action`": {
        return action;
      }
      case "`course_id`": {
        return course_id;
      }
      case "`user_id`": {
        return user_id;
      }
      default: {
        // Unknown names, for example status, fail at once instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
