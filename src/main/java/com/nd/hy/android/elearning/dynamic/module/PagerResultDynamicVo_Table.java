/*
 * Declares the typed column properties for the PagerResultDynamicVo table, which are used to build
 * queries and conditions such as the adapter's did equality. getProperty turns a column name into
 * its property, and PROPERTY_CONVERTER exposes the same lookup. Any name other than the three
 * columns ends in an IllegalArgumentException.
 */
package com.nd.hy.android.elearning.dynamic.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class PagerResultDynamicVo_Table {
  /**
   * Delegates to getProperty, so unknown names throw here as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return PagerResultDynamicVo_Table.getProperty(name);
    }
  };

  public static final Property<List<DynamicVo>> items = new Property<List<DynamicVo>>(PagerResultDynamicVo.class, "items");

  public static final IntProperty count = new IntProperty(PagerResultDynamicVo.class, "count");

  public static final Property<String> did = new Property<String>(PagerResultDynamicVo.class, "did");

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the order items, count, did, which is the same order as
    // the adapter's insert columns.
    return new IProperty[]{items,count,did};
  }

  public static BaseProperty getProperty(String columnName) {
    // Brings the name to the backtick-quoted form the cases expect. For example, did becomes `did`
    // and then matches.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`items`": {
        return items;
      }case "`count`": {
        return count;
      }case "`did`": {
        return did;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
