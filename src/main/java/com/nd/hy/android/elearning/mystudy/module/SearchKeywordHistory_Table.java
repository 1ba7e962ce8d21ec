package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Holds the DBFlow column descriptors for the ele_search_keyword table, which the adapter uses for
 * keys, query conditions and the primary-key clause. getAllColumnProperties returns them in INSERT
 * order. getProperty resolves a column name to its descriptor, and PROPERTY_CONVERTER sends
 * content-provider lookups through the same path.
 */
public final class SearchKeywordHistory_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final Property<String> userId = new Property<String>(SearchKeywordHistory.class, "userId");

  public static final Property<String> keyword = new Property<String>(SearchKeywordHistory.class, "keyword");

  /**
   * The id is typed Long to match the model's nullable id field.
   */
  public static final Property<Long> id = new Property<Long>(SearchKeywordHistory.class, "id");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{userId,keyword,id};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is quoted first, so "keyword" and "`keyword`" both match. Any other name, including
    // one that differs only in letter case, throws IllegalArgumentException.
    String quotedColumnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(quotedColumnName){
      case "`userId`":return userId;
      case "`keyword`":return keyword;
      case "`id`":return id;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
