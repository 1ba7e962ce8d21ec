/*
 * Column constants for the UploadTask table, used to build DBFlow queries and to key the adapter's
 * ContentValues. Each property pairs UploadTask with a column name; the data column is typed as
 * ExtendUploadData although the stored value is the converter's string. getProperty maps a column
 * name, quoted or not, back to its property, and PROPERTY_CONVERTER exposes that lookup to
 * DBFlow's content provider support.
 */
package com.nd.hy.android.cs.wrap.model;

import com.nd.smartcan.content.model.ExtendUploadData;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UploadTask_Table {
  /**
   * Delegates to getProperty, so an unknown name throws IllegalArgumentException here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return getProperty(propertyName);
    }
  };

  public static final Property<String> mTaskId = new Property<String>(UploadTask.class, "mTaskId");

  /**
   * The column is named data, not after the field mExtendUploadData; session, dentryId and
   * failedMessage also drop the field's m prefix, so queries must use these column names.
   */
  public static final Property<ExtendUploadData> data = new Property<ExtendUploadData>(UploadTask.class, "data");

  public static final Property<String> mLocalFile = new Property<String>(UploadTask.class, "mLocalFile");

  public static final Property<String> session = new Property<String>(UploadTask.class, "session");

  public static final LongProperty mProgress = new LongProperty(UploadTask.class, "mProgress");

  public static final Property<String> dentryId = new Property<String>(UploadTask.class, "dentryId");

  public static final IntProperty mState = new IntProperty(UploadTask.class, "mState");

  public static final Property<String> failedMessage = new Property<String>(UploadTask.class, "failedMessage");

  /**
   * Returns a new array on each call, in the same order as the INSERT placeholders.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{
      mTaskId,data,mLocalFile,session,mProgress,dentryId,mState,failedMessage};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both mState and `mState` match the backticked case labels; a name already
    // in backticks is left as it is.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`mTaskId`": {
        return mTaskId;
      }
      case "`data`": {
        return data;
      }
      case "`mLocalFile`": {
        return mLocalFile;
      }
      case "`session`": {
        return session;
      }
      case "`mProgress`": {
        return mProgress;
      }
      case "`dentryId`": {
        return dentryId;
      }
      case "`mState`": {
        return mState;
      }
      case "`failedMessage`": {
        return failedMessage;
      }
      default:
        // String switch matching is case-sensitive, so any other spelling, such as MSTATE, ends up
        // here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
