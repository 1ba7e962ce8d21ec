/*
 * Declares the column handles of ele_channel_setting for building queries and resolves a column
 * name to its handle.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class EleChannelSetting_Table {
  /**
   * Lets a content provider turn a column name into its property through getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final Property<Integer> is_open = new Property<Integer>(EleChannelSetting.class, "is_open");

  /**
   * Primary Key
   */
  public static final Property<String> type = new Property<String>(EleChannelSetting.class, "type");

  public static final IProperty[] getAllColumnProperties() {
    // Returns a new array on each call, in the same order as the insert columns.
    return new IProperty[]{is_open,type};
  }

  /**
   * Backtick-quotes the name first, so both type and `type` reach the type case; any other name
   * throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`is_open`": {
        return is_open;
      }
      case "`type`": {
        return type;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
