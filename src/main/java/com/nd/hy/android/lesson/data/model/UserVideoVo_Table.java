/*
 * Declares a typed DBFlow property for each of the thirteen user_video_vo columns and maps a
 * column name back to its property. UserVideoVo_Adapter uses these fields for its ContentValues
 * keys, its primary-key clause and its column list, so the names here must match those in the
 * adapter's SQL strings. The property class follows the model field type: Property<String> for
 * text, IntProperty for int counters and LongProperty for project_id.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UserVideoVo_Table {
  public static final Property<String> _id = new Property<String>(UserVideoVo.class, "_id");

  public static final Property<String> user_id = new Property<String>(UserVideoVo.class, "user_id");

  public static final Property<String> video_id = new Property<String>(UserVideoVo.class, "video_id");

  public static final IntProperty player_pos = new IntProperty(UserVideoVo.class, "player_pos");

  public static final IntProperty cost_seconds = new IntProperty(UserVideoVo.class, "cost_seconds");

  public static final IntProperty watched_total_seconds = new IntProperty(UserVideoVo.class, "watched_total_seconds");

  public static final IntProperty watched_distinct_seconds = new IntProperty(UserVideoVo.class, "watched_distinct_seconds");

  public static final Property<String> watched_data = new Property<String>(UserVideoVo.class, "watched_data");

  public static final IntProperty watched_new_seconds = new IntProperty(UserVideoVo.class, "watched_new_seconds");

  public static final Property<String> create_time = new Property<String>(UserVideoVo.class, "create_time");

  public static final Property<String> update_time = new Property<String>(UserVideoVo.class, "update_time");

  public static final LongProperty project_id = new LongProperty(UserVideoVo.class, "project_id");

  public static final Property<String> context_id = new Property<String>(UserVideoVo.class, "context_id");

  /**
   * Builds a new array on each call, in the same order as the adapter's INSERT column list and its
   * statement bind positions 1 to 13.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,user_id,video_id,player_pos,cost_seconds,watched_total_seconds,watched_distinct_seconds,watched_data,watched_new_seconds,create_time,update_time,project_id,context_id};
  }

  /**
   * Lets a content provider turn a column name from a request into a property; it adds no logic of
   * its own, so it accepts and rejects exactly what getProperty does.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // Quoting first makes bare and backtick-quoted names equivalent: "watched_data" becomes
    // "`watched_data`" and returns watched_data, and "`watched_data`" passes unchanged to the same
    // case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`":  {
        return _id;
      }
      case "`user_id`":  {
        return user_id;
      }
      case "`video_id`":  {
        return video_id;
      }
      case "`player_pos`":  {
        return player_pos;
      }
      case "`cost_seconds`":  {
        return cost_seconds;
      }
      case "`watched_total_seconds`":  {
        return watched_total_seconds;
      }
      case "`watched_distinct_seconds`":  {
        return watched_distinct_seconds;
      }
      case "`watched_data`":  {
        return watched_data;
      }
      case "`watched_new_seconds`":  {
        return watched_new_seconds;
      }
      case "`create_time`":  {
        return create_time;
      }
      case "`update_time`":  {
        return update_time;
      }
      case "`project_id`":  {
        return project_id;
      }
      case "`context_id`":  {
        return context_id;
      }
      // The match is exact and case-sensitive, so "Video_Id" or a column of another table throws
      // here instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
