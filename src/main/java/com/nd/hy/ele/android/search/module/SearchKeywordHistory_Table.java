/*
 * Declares the typed column properties of SearchKeywordHistory and resolves a column name to one
 * of them. The adapter uses getAllColumnProperties and getProperty, and PROPERTY_CONVERTER offers
 * the same name lookup to a DBFlow content provider.
 */
package com.nd.hy.ele.android.search.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class SearchKeywordHistory_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  public static final Property<String> userId = new Property<String>(SearchKeywordHistory.class, "userId");

  public static final Property<String> keyword = new Property<String>(SearchKeywordHistory.class, "keyword");

  public static final Property<Long> id = new Property<Long>(SearchKeywordHistory.class, "id");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the userId, keyword, id order the adapter binds.
    return new IProperty[]{userId,keyword,id};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first makes both keyword and `keyword` match the same case; any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`userId`": {
        return userId;
      }
      case "`keyword`": {
        return keyword;
      }
      case "`id`": {
        return id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
