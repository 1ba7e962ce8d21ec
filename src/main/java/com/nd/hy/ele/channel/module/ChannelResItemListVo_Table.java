/*
 * Declares the three column properties of the ChannelResItemListVo table and resolves column names
 * to them, for the adapter, for DBFlow queries and for content-provider lookups.
 */
package com.nd.hy.ele.channel.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class ChannelResItemListVo_Table {
  public static final Property<String> key = new Property<String>(ChannelResItemListVo.class, "key");

  public static final IntProperty total = new IntProperty(ChannelResItemListVo.class, "total");

  /**
   * Typed as the item list, although the column itself holds the converter's text form.
   */
  public static final Property<List<ChannelResItem>> items = new Property<List<ChannelResItem>>(ChannelResItemListVo.class, "items");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{key,total,items};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both key and `key` match the backticked cases; any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`key`": {
        return key;
      }
      case "`total`": {
        return total;
      }
      case "`items`": {
        return items;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Lets a content provider turn a column name into its property through getProperty, with the
   * same exception for unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() { public IProperty fromName(String name) { return getProperty(name); } };
}
