/*
 * Holds the DBFlow column properties for the ExamPassedTipInfo table and resolves a column name to
 * its property. The adapter uses getAllColumnProperties for the full column set and getProperty
 * for name lookups. PROPERTY_CONVERTER gives content-provider code the same lookup.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ExamPassedTipInfo_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
  @Override
  public com.raizlabs.android.dbflow.sql.language.property.IProperty fromName(String name)   {
    return ExamPassedTipInfo_Table.getProperty(name);
  }
};

  /**
   * Property names must match the column names in the adapter's creation and insert queries.
   */
  public static final Property<String> id = new Property<String>(ExamPassedTipInfo.class, "id");

  public static final Property<String> user_id = new Property<String>(ExamPassedTipInfo.class, "user_id");

  public static final Property<Boolean> showed = new Property<Boolean>(ExamPassedTipInfo.class, "showed");

  public static final IProperty[] getAllColumnProperties() {
    // Order matches the insert statement's column order.
    return new IProperty[]{id,user_id,showed};
  }

  public static BaseProperty getProperty(String columnName) {
  // Names are backtick-quoted first, so "id" and "`id`" both match the first case; any other name,
  // such as "userId", throws IllegalArgumentException.
  switch (QueryBuilder.quoteIfNeeded(columnName)) {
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
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
}
