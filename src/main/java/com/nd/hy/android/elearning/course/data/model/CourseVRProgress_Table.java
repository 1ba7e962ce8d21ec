/*
 * Holds typed DBFlow column properties for the course_vr_progress table and turns a column name
 * into its property, so queries and a content provider can refer to these columns without raw
 * strings.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseVRProgress_Table {
  /**
   * Lets a content provider map a column name to a property; it delegates to getProperty, so it
   * shares that method's quoting and its exception for unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    public IProperty fromName(String name) {
        return CourseVRProgress_Table .getProperty(name);
    }
  };

  public static final Property<String> vr_id = new Property<String>(CourseVRProgress.class, "vr_id");

  public static final LongProperty _id = new LongProperty(CourseVRProgress.class, "_id");

  public static final Property<String> course_id = new Property<String>(CourseVRProgress.class, "course_id");

  public static final Property<String> user_id = new Property<String>(CourseVRProgress.class, "user_id");

  public static final Property<ProgressData> progress_data = new Property<ProgressData>(CourseVRProgress.class, "progress_data");

  public static final IProperty[] getAllColumnProperties() {
    // The order matches the columnMap registration in CourseVRProgress_Container.
    return new IProperty[]{vr_id,_id,course_id,user_id,progress_data};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first means both vr_id and `vr_id` match the backticked cases below. Any other name,
    // including another table's column, throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`vr_id`": {
        return vr_id;
      }
      case "`_id`": {
        return _id;
      }
      case "`course_id`": {
        return course_id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`progress_data`": {
        return progress_data;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
