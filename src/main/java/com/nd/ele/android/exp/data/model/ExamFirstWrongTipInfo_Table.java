/*
 * Holds the DBFlow column properties for the ExamFirstWrongTipInfo table and maps a column name to
 * its property. The adapter builds on this for column listing and name lookups.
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
public final class ExamFirstWrongTipInfo_Table {
  /**
   * Routes content-provider name lookups through getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    @SuppressWarnings("unchecked")
    public IProperty fromName(String columnName) {
      return ExamFirstWrongTipInfo_Table.getProperty(columnName);
    }
  };

  public static final Property<String> user_id = new Property<>(ExamFirstWrongTipInfo.class, "user_id");

  /**
   * Typed Boolean, while the column is an INTEGER; the adapter converts between 1/0 and
   * true/false.
   */
  public static final Property<Boolean> showed = new Property<>(ExamFirstWrongTipInfo.class, "showed");

  public static final IProperty[] getAllColumnProperties() {
    // The order follows the creation query: user_id, then showed.
    return new IProperty[]{user_id,showed};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first means "showed" and "`showed`" both match the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`user_id`": {
        return user_id;
      }
      case "`showed`": {
        return showed;
      }
      default: {
        // Names from other tables, or unknown names, throw instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
