/*
 * Holds the Property constants for the three `user_task_result` columns and maps a column name
 * back to its Property. UserTaskResult_Adapter uses these constants for ContentValues keys and for
 * the user_id WHERE clause. PROPERTY_CONVERTER passes content-provider name lookups through the
 * same getProperty rules.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class UserTaskResult_Table {
  public static final Property<Integer> total = new Property<Integer>(UserTaskResult.class, "total");

  /**
   * The type is the list type, even though the column itself holds the converted string.
   */
  public static final Property<List<UserTaskVo>> items = new Property<List<UserTaskVo>>(UserTaskResult.class, "items");

  public static final Property<String> user_id = new Property<String>(UserTaskResult.class, "user_id");

  /**
   * Routes name resolution to getProperty, so an unknown name throws here as well.
   */
  public final static BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return UserTaskResult_Table.getProperty(name);
    }
  };

  /**
   * Builds a new array on each call, in the same order as the adapter and the INSERT text.
   */
  public static final IProperty[] getAllColumnProperties() {
    IProperty[] result = new IProperty[3];
    result[0] = total;
    result[1] = items;
    result[2] = user_id;
    return result;
  }

  public static BaseProperty getProperty(String quotedName) {
    // Names are normalized with backquotes first, so "total" and "`total`" both resolve. Anything
    // other than the three known columns throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(quotedName)) {
      case "`total`": {
        return total;
      }
      case "`items`": {
        return items;
      }
      case "`user_id`": {
        return user_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
