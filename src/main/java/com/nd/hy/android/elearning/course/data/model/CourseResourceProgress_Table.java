/*
 * Declares the typed column properties of the course_resource_progress table for building DBFlow
 * queries. The list column is typed as a List of VideoProgress, while the adapter stores it as
 * text through the model's converter. getAllColumnProperties gives the columns in the adapter's
 * insert order, and getProperty resolves a name back to its property, also for the
 * content-provider converter.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * This is generated code. Please do not modify
 */
public final class CourseResourceProgress_Table {
  /**
   * Routes content-provider column lookups through getProperty, so an unknown name throws.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return CourseResourceProgress_Table.getProperty(name);
    }
  };

  public static final Property<String> user_id = new Property<String>(CourseResourceProgress.class, "user_id");

  public static final Property<String> resource_id = new Property<String>(CourseResourceProgress.class, "resource_id");

  public static final Property<String> session_id = new Property<String>(CourseResourceProgress.class, "session_id");

  /**
   * resource_type is the only integer column, so it alone uses IntProperty.
   */
  public static final IntProperty resource_type = new IntProperty(CourseResourceProgress.class, "resource_type");

  public static final Property<String> course_id = new Property<String>(CourseResourceProgress.class, "course_id");

  /**
   * The property type is the model's list type, so conditions on it go through the same converter
   * as writes.
   */
  public static final Property<List<VideoProgress>> list = new Property<List<VideoProgress>>(CourseResourceProgress.class, "list");

  public static final IProperty[] getAllColumnProperties() {
    // Order here matches the six placeholders of the adapter's insert statement, from user_id
    // through list.
    return new IProperty[]{user_id,resource_id,session_id,resource_type,course_id,list};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets both resource_id and its backtick form match the case labels.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`user_id`":  {
        return user_id;
      }
      case "`resource_id`":  {
        return resource_id;
      }
      case "`session_id`":  {
        return session_id;
      }
      case "`resource_type`":  {
        return resource_type;
      }
      case "`course_id`":  {
        return course_id;
      }
      case "`list`":  {
        return list;
      }
      // Names outside these six columns throw instead of returning null.
      default:  {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
