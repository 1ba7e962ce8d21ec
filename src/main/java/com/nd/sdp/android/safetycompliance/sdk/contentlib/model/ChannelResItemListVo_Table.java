/*
 * Column property definitions for the ChannelResItemListVo table, used to build DBFlow queries,
 * with lookup from a column name to its property.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * This is generated code. Please do not modify
 */

public final class ChannelResItemListVo_Table {
  /**
   * Lets a content provider resolve column names through getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return ChannelResItemListVo_Table.getProperty(columnName);
    }
  };

  public static final  Property<String> key = new Property<String>(ChannelResItemListVo.class, "key");
  public static final  IntProperty total = new IntProperty(ChannelResItemListVo.class, "total");
  /**
   * Typed as the item list even though the column stores converted text.
   */
  public static final  Property<List<ChannelResItem>> items = new Property<List<ChannelResItem>>(ChannelResItemListVo.class, "items");

  public static final IProperty[] getAllColumnProperties() {
    // The order key, total, items matches the adapter's bind positions and the insert query.
    return new IProperty[]{key,total,items};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is normalised to the backticked form the cases use, so plain key and `key` both
    // match; any other name throws IllegalArgumentException.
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
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
