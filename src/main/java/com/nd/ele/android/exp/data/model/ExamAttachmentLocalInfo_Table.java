/*
 * Holds the DBFlow column properties for attachment_local_info and resolves a column name to its
 * property. The adapter builds on this through getAllColumnProperties and getProperty.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class ExamAttachmentLocalInfo_Table {
  /**
   * Lets content-provider code turn a column name into a property through the same lookup as
   * getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    @SuppressWarnings("unchecked")
    public IProperty fromName(String columnName) {
      return ExamAttachmentLocalInfo_Table.getProperty(columnName);
    }
  };

  public static final LongProperty primary_id = new LongProperty(ExamAttachmentLocalInfo.class, "primary_id");

  public static final Property<String> local_path = new Property<>(ExamAttachmentLocalInfo.class, "local_path");

  public static final Property<String> key = new Property<>(ExamAttachmentLocalInfo.class, "key");

  public static final IProperty[] getAllColumnProperties() {
    // The order follows the columns in the creation query: primary_id, then local_path, then key.
    return new IProperty[]{primary_id,local_path,key};
  }

  public static BaseProperty getProperty(String columnName) {
    // Bare names are wrapped in backticks, so "key" and "`key`" both reach the same case; for
    // example "local_path" becomes "`local_path`" and returns local_path.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`primary_id`": {
        return primary_id;
      }
      case "`local_path`": {
        return local_path;
      }
      case "`key`": {
        return key;
      }
      default: {
        // Any name not in this table, including another table's column, throws instead of
        // returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
