/*
 * Declares one typed DBFlow property for each column of `course_vr_progress` and maps a column
 * name back to its property. The adapter and container use these properties for cursor keys, the
 * _id primary clause and the column list, so the names here have to match the CREATE TABLE
 * statement.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseVRProgress_Table {
  /**
   * Resolves a column name through getProperty for content-provider lookups.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter(){

    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  public static final Property<String> vr_id = new Property<String>(CourseVRProgress.class, "vr_id");

  public static final LongProperty _id = new LongProperty(CourseVRProgress.class, "_id");

  public static final Property<String> course_id = new Property<String>(CourseVRProgress.class, "course_id");

  public static final Property<String> user_id = new Property<String>(CourseVRProgress.class, "user_id");

  public static final Property<ProgressData> progress_data = new Property<ProgressData>(CourseVRProgress.class, "progress_data");

  /**
   * The order here is vr_id first, then _id, the same as the CREATE TABLE column order.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{vr_id,_id,course_id,user_id,progress_data};
  }

  public static BaseProperty getProperty(String columnName) {
    // Because the name is quoted first, "_id" and "`_id`" both resolve; any other name throws.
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
