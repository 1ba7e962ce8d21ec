/*
 * Typed DBFlow column properties for class_hour_activity_session, used to build queries and to
 * bind and read values. getProperty resolves a column name, quoted or not, to its property.
 * PROPERTY_CONVERTER exposes that lookup to a content provider.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ClassHourActivitySession_Table {
  /**
   * Delegates to getProperty, so unknown names throw here as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER =  new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return ClassHourActivitySession_Table.getProperty(name);
    }
  };

  /**
   * Text columns use Property<String>. The two ids use LongProperty and the counters and times use
   * IntProperty, matching the getLong and getInt reads in the adapter.
   */
  public static final Property<String> activity_session_id = new Property<String>(ClassHourActivitySession.class, "activity_session_id");

  public static final LongProperty user_id = new LongProperty(ClassHourActivitySession.class, "user_id");

  public static final Property<String> activity_id = new Property<String>(ClassHourActivitySession.class, "activity_id");

  public static final LongProperty tenant_id = new LongProperty(ClassHourActivitySession.class, "tenant_id");

  public static final IntProperty total_time = new IntProperty(ClassHourActivitySession.class, "total_time");

  public static final IntProperty effect_time = new IntProperty(ClassHourActivitySession.class, "effect_time");

  public static final IntProperty status = new IntProperty(ClassHourActivitySession.class, "status");

  public static final IntProperty completed_resource_count = new IntProperty(ClassHourActivitySession.class, "completed_resource_count");

  public static final Property<String> last_study_resource_id = new Property<String>(ClassHourActivitySession.class, "last_study_resource_id");

  public static final IProperty[] getAllColumnProperties() {
    // Lists the nine columns in the same order as the adapter's insert column list. A new array is
    // built on each call.
    return new IProperty[]{activity_session_id,user_id,activity_id,tenant_id,total_time,effect_time,status,completed_resource_count,last_study_resource_id};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded adds backticks when they are absent, so both "status" and "`status`" reach the
    // case "`status`". Any other name throws IllegalArgumentException. Matching is case-sensitive.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`activity_session_id`": {
        return activity_session_id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`activity_id`": {
        return activity_id;
      }
      case "`tenant_id`": {
        return tenant_id;
      }
      case "`total_time`": {
        return total_time;
      }
      case "`effect_time`": {
        return effect_time;
      }
      case "`status`": {
        return status;
      }
      case "`completed_resource_count`": {
        return completed_resource_count;
      }
      case "`last_study_resource_id`": {
        return last_study_resource_id;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
