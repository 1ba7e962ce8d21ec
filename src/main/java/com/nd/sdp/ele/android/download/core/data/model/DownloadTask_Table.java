/*
 * Holds one typed property per DownloadTask column for building queries, and resolves column names
 * back to those properties. getProperty quotes the incoming name with QueryBuilder.quoteIfNeeded
 * before matching, so both the plain and the backtick-quoted forms of a column name resolve, and
 * any other name throws IllegalArgumentException. PROPERTY_CONVERTER offers the same lookup
 * through the content-provider converter interface.
 */
package com.nd.sdp.ele.android.download.core.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

@SuppressWarnings("ALL")
public final class DownloadTask_Table {
  /**
   * Property types follow the field types: long columns use LongProperty, the int column uses
   * IntProperty, and the text and enum columns use the generic Property.
   */
  public static final LongProperty _id = new LongProperty(DownloadTask.class, "_id");

  public static final Property<String> title = new Property<>(DownloadTask.class, "title");

  public static final Property<String> description = new Property<>(DownloadTask.class, "description");

  public static final LongProperty fileSize = new LongProperty(DownloadTask.class, "fileSize");

  public static final IntProperty progress = new IntProperty(DownloadTask.class, "progress");

  public static final Property<DownloadStatus> status = new Property<>(DownloadTask.class, "status");

  public static final Property<String> error = new Property<>(DownloadTask.class, "error");

  public static final Property<String> extraData = new Property<>(DownloadTask.class, "extraData");

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return DownloadTask_Table.getProperty(name);
    }
  };

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, in the same column order as the SQL strings and the bind
    // positions in the adapters.
    return new IProperty[]{_id,title,description,fileSize,progress,status,error,extraData};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets the switch compare only backtick-quoted names, e.g. status becomes
    // `status` and matches that case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`title`": {
        return title;
      }
      case "`description`": {
        return description;
      }
      case "`fileSize`": {
        return fileSize;
      }
      case "`progress`": {
        return progress;
      }
      case "`status`": {
        return status;
      }
      case "`error`": {
        return error;
      }
      case "`extraData`": {
        return extraData;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
