/*
 * Declares one DBFlow property per column of course_doc_progress and resolves column names to
 * them. getProperty adds backticks when needed and then matches the name, so "user_id" and
 * "`user_id`" both return user_id, and any other name throws IllegalArgumentException.
 * PROPERTY_CONVERTER sends name lookups from a content provider through the same getProperty.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseDocProgress_Table {
  @SuppressWarnings("unused")
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter(){

    public IProperty fromName(String name) {
      return getProperty(name);

    }
  };

  public static final Property<String> doc_id = new Property<>(CourseDocProgress.class, "doc_id");

  /**
   * _id is a LongProperty, so it supports the numeric eq(long) used in primary-key clauses.
   */
  public static final LongProperty _id = new LongProperty(CourseDocProgress.class, "_id");

  public static final Property<String> course_id = new Property<>(CourseDocProgress.class, "course_id");

  public static final Property<String> user_id = new Property<>(CourseDocProgress.class, "user_id");

  public static final Property<ProgressData> progress_data = new Property<>(CourseDocProgress.class, "progress_data");

  /**
   * Builds a new array on each call, in the column order of the creation query.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{doc_id,_id,course_id,user_id,progress_data};}

  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`doc_id`": {
        return doc_id;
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
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
