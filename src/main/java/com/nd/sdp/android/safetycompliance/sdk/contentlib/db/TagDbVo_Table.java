/*
 * Describes TagDbVo's two columns as DBFlow properties for building queries, and resolves a column
 * name to its property for use by the adapter and the content-provider converter.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.db;

import com.nd.sdp.android.safetycompliance.sdk.contentlib.model.TagVo;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 * This is generated code. Please do not modify
 */
public final class TagDbVo_Table {
  /**
   * Lets content-provider code turn a raw column name into a property by reusing getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return TagDbVo_Table.getProperty(columnName);
    }
  };

  public static final Property<String> key = new Property<String>(TagDbVo.class, "key");

  public static final Property<TagVo> mTagVo = new Property<TagVo>(TagDbVo.class, "mTagVo");

  public static final IProperty[] getAllColumnProperties() {
    // The order matches the column order in the adapter's SQL.
    return new IProperty[]{key,mTagVo};
  }

  public static BaseProperty getProperty(String columnName) {
    // Names are backtick-quoted first, so both key and `key` match the cases below; any other name
    // throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`key`": {
        return key;
      }
      case "`mTagVo`": {
        return mTagVo;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
