/*
 * Declares the seven columns of attachment_upload_session_info as DBFlow properties, typed to
 * match the model fields, so queries can name columns without raw strings. getAllColumnProperties
 * gives them in table order. getProperty, also reached through PROPERTY_CONVERTER, turns a column
 * name back into its property.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class AttachmentUploadSessionInfo_Table {
  public static final LongProperty primary_id = new LongProperty(AttachmentUploadSessionInfo.class, "primary_id");

  public static final Property<String> user_id = new Property<String>(AttachmentUploadSessionInfo.class, "user_id");

  public static final Property<String> online_exam_id = new Property<String>(AttachmentUploadSessionInfo.class, "online_exam_id");

  public static final Property<String> periodic_exam_id = new Property<String>(AttachmentUploadSessionInfo.class, "periodic_exam_id");

  /**
   * Typed as a list of strings to match the model field, although the column itself holds the TEXT
   * produced by the session id converter.
   */
  public static final Property<List<String>> session_ids = new Property<List<String>>(AttachmentUploadSessionInfo.class, "session_ids");

  public static final Property<String> start_time = new Property<String>(AttachmentUploadSessionInfo.class, "start_time");

  public static final Property<String> end_time = new Property<String>(AttachmentUploadSessionInfo.class, "end_time");

  public static final IProperty[] getAllColumnProperties() {
    // Returns a fresh array on each call, in the same column order as the creation query, starting
    // with primary_id.
    return new IProperty[]{primary_id,user_id,online_exam_id,periodic_exam_id,session_ids,start_time,end_time};
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
		@Override
		public IProperty fromName(String name) {
			return getProperty(name);
        }
  };

  public static BaseProperty getProperty(String columnName) {
    // Bare and backticked names match alike after quoting. An unknown name, such as a column of
    // another table, throws IllegalArgumentException.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`primary_id`": {
          return primary_id;
      }
      case "`user_id`": {
          return user_id;
      }
      case "`online_exam_id`": {
          return online_exam_id;
      }
      case "`periodic_exam_id`": {
          return periodic_exam_id;
      }
      case "`session_ids`": {
          return session_ids;
      }
      case "`start_time`": {
          return start_time;
      }
      case "`end_time`": {
          return end_time;
      }
      default:
          throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
