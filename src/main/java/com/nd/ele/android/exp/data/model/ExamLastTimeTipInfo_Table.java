/*
 * Holds the DBFlow column properties for the ExamLastTimeTipInfo table and resolves column names
 * to them. The adapter builds on this for its column list and for name lookups.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class ExamLastTimeTipInfo_Table {
  /**
   * Sends content-provider name lookups through getProperty, so both paths resolve names the same
   * way.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    @SuppressWarnings("unchecked")
    public IProperty fromName(String columnName) {
      return ExamLastTimeTipInfo_Table.getProperty(columnName);
    }
  };

  public static final Property<String> id = new Property<>(ExamLastTimeTipInfo.class, "id");

  public static final Property<String> user_id = new Property<>(ExamLastTimeTipInfo.class, "user_id");

  /**
   * Declared Boolean while the column is an INTEGER; the adapter converts between 1/0 and
   * true/false.
   */
  public static final Property<Boolean> showed = new Property<>(ExamLastTimeTipInfo.class, "showed");

  public static final IProperty[] getAllColumnProperties() {
    // The order follows the creation query: id, user_id, then showed.
    return new IProperty[]{id,user_id,showed};
  }

  public static BaseProperty getProperty(String columnName) {
    // Bare names get backticks first, so "id" and "`id`" both return the id property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`showed`": {
        return showed;
      }
      default: {
        // Any name outside these three columns throws instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
