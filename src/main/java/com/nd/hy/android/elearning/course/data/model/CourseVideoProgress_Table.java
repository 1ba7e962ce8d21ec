/*
 * Declares one typed column property for each column of `course_video_progress` and resolves
 * column names to them. Both the model adapter and the container adapter take their cursor keys,
 * key conditions and column lists from here. PROPERTY_CONVERTER exposes the same name lookup to a
 * BaseContentProvider.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * 此视频进度的表格.
 */
public final class CourseVideoProgress_Table {
  /**
   * Forwards to getProperty, so a name that is not a column throws here too.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final Property<String> video_id = new Property<>(CourseVideoProgress.class, "video_id");

  public static final LongProperty _id = new LongProperty(CourseVideoProgress.class, "_id");

  public static final Property<String> course_id = new Property<>(CourseVideoProgress.class, "course_id");

  public static final Property<String> user_id = new Property<>(CourseVideoProgress.class, "user_id");

  public static final Property<ProgressData> progress_data = new Property<>(CourseVideoProgress.class, "progress_data");

  /**
   * Returns a new array on each call, in the same column order as the table's creation query.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{video_id,_id,course_id,user_id,progress_data};
  }

  /**
   * The name is quoted first, so both "video_id" and "`video_id`" reach the same case. Any name
   * that is not one of the five columns throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`video_id`":
        return video_id;
      case "`_id`":
        return _id;
      case "`course_id`":
        return course_id;
      case "`user_id`":
        return user_id;
      case "`progress_data`":
        return progress_data;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
