package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * This is generated code. Please do not modify this class. This is generated to reference properties
 * and database fields for an {@link Condition} query.
 */
public final class HistoryDataDb_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return HistoryDataDb_Table.getProperty(name);
    }
  };

  /**
   * Note that property-referencing of classes may throw Stack Overflow, so we suggest
   * to reference the property inline
   */
  public static final Property<String> userId = new Property<String>(HistoryDataDb.class, "userId");

  /**
   * Typed as List<String> for queries, but the column itself stores the converter's text.
   */
  public static final Property<List<String>> items = new Property<List<String>>(HistoryDataDb.class, "items");

  public static final IProperty[] getAllColumnProperties() {
    // The order userId, items must match the bind order in the adapter's insert statement.
    return new IProperty[]{userId,items};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is backtick-quoted before matching, so "userId" and "`userId`" both resolve. Any
    // other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`userId`":  return userId;
      case "`items`":  return items;
      default:  throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
  }
}
