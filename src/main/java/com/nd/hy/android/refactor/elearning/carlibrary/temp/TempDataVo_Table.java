/*
 * Holds the DBFlow column properties for the TempDataVo table and resolves a column name to its
 * property for the adapter's getAllColumnProperties and getProperty.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.temp;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * This is generated code. Please do not modify
 */
public final class TempDataVo_Table {
  public static final Property<String> language = new Property<String>(TempDataVo.class, "language");

  public static final Property<List<TempData>> items = new Property<List<TempData>>(TempDataVo.class, "items");

  public static final IProperty[] getAllColumnProperties() {
    // The order matches the columns of the adapter's insert query: language, then items.
    return new IProperty[]{language,items};
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // The name is quoted first, so both language and `language` match the first case.
    String quoteName = QueryBuilder.quoteIfNeeded(columnName);
    switch (quoteName) {
      case "`language`":
        return language;
      case "`items`":
        return items;
      // Any other name, including a column from a different table, throws IllegalArgumentException
      // rather than returning null.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
