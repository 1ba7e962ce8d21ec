/*
 * Defines one typed DBFlow property for each column of `user_document_vo` and resolves column
 * names back to those properties. String columns use Property<String>, the int counters use
 * IntProperty and project_id uses LongProperty, matching the binding calls in the adapter. The
 * name lookup is shared by the adapter's getProperty and by PROPERTY_CONVERTER.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UserDocumentVo_Table {
  /**
   * Lets BaseContentProvider turn a column name into a property through the same lookup as
   * getProperty, so an unknown name throws here as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return UserDocumentVo_Table.getProperty(name);
    }
  };

  /**
   * The three String key properties together make up the table's composite primary key.
   */
  public static final Property<String> _id = new Property<String>(UserDocumentVo.class, "_id");

  public static final Property<String> user_id = new Property<String>(UserDocumentVo.class, "user_id");

  public static final Property<String> document_id = new Property<String>(UserDocumentVo.class, "document_id");

  public static final IntProperty player_pos = new IntProperty(UserDocumentVo.class, "player_pos");

  public static final IntProperty cost_seconds = new IntProperty(UserDocumentVo.class, "cost_seconds");

  public static final IntProperty watched_distinct_pages = new IntProperty(UserDocumentVo.class, "watched_distinct_pages");

  public static final IntProperty watched_total_pages = new IntProperty(UserDocumentVo.class, "watched_total_pages");

  public static final Property<String> watched_data = new Property<String>(UserDocumentVo.class, "watched_data");

  public static final IntProperty watched_new_pages = new IntProperty(UserDocumentVo.class, "watched_new_pages");

  public static final Property<String> create_time = new Property<String>(UserDocumentVo.class, "create_time");

  public static final Property<String> update_time = new Property<String>(UserDocumentVo.class, "update_time");

  public static final LongProperty project_id = new LongProperty(UserDocumentVo.class, "project_id");

  public static final Property<String> context_id = new Property<String>(UserDocumentVo.class, "context_id");

  /**
   * Returns a new array on each call. Its order matches the INSERT column list and the adapter's
   * parameter indexes.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,user_id,document_id,player_pos,cost_seconds,watched_distinct_pages,watched_total_pages,watched_data,watched_new_pages,create_time,update_time,project_id,context_id};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps an unquoted name in backticks, so both `user_id` and `` `user_id` ``
    // reach the same case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`document_id`": {
        return document_id;
      }
      case "`player_pos`": {
        return player_pos;
      }
      case "`cost_seconds`": {
        return cost_seconds;
      }
      case "`watched_distinct_pages`": {
        return watched_distinct_pages;
      }
      case "`watched_total_pages`": {
        return watched_total_pages;
      }
      case "`watched_data`": {
        return watched_data;
      }
      case "`watched_new_pages`": {
        return watched_new_pages;
      }
      case "`create_time`": {
        return create_time;
      }
      case "`update_time`": {
        return update_time;
      }
      case "`project_id`": {
        return project_id;
      }
      case "`context_id`": {
        return context_id;
      }
      default: {
        // Matching is exact and case-sensitive, so any other spelling of a column name ends here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
