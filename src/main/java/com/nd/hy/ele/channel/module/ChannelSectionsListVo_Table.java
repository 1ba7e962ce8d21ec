/*
 * Maps the two column names of the ChannelSectionsListVo table to DBFlow property objects, so that
 * queries and a content provider can turn a column string into the typed key or items property.
 */
package com.nd.hy.ele.channel.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class ChannelSectionsListVo_Table {
  /**
   * Content providers resolve column names through this converter, which passes them to
   * getProperty, so a name that is not a known column throws instead of returning null.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return ChannelSectionsListVo_Table.getProperty(name);
    }
  };

  public static final Property<String> key = new Property<String>(ChannelSectionsListVo.class, "key");

  public static final Property<List<ChannelSectionVo>> items = new Property<List<ChannelSectionVo>>(ChannelSectionsListVo.class, "items");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{key,items};
  }

  public static BaseProperty getProperty(String columnName) {
    // Bare names get wrapped in backticks, so "key" and "`key`" both reach the first case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`key`": {
        return key;
      }
      case "`items`": {
        return items;
      }
      // Any other spelling, including a case change such as "KEY", lands here.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
