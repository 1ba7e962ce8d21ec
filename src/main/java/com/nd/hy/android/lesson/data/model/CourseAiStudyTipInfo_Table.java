/*
 * Holds the three column descriptors for course_ai_study_tip_info and turns a column name into its
 * descriptor. The adapter uses these for value binding, key conditions and the column list.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify!
 */
public final class CourseAiStudyTipInfo_Table {
  public static final Property<String> course_id = new Property<String>(CourseAiStudyTipInfo.class, "course_id");

  public static final Property<String> user_id = new Property<String>(CourseAiStudyTipInfo.class, "user_id");

  public static final Property<Boolean> enable = new Property<Boolean>(CourseAiStudyTipInfo.class, "enable");

  public static final IProperty[] getAllColumnProperties() {
    // The order course_id, user_id, enable matches the adapter's statement placeholders 1 to 3.
    return new IProperty[]{course_id,user_id,enable};
  }

  /**
   * Lets a content provider turn a column name into its property by delegating to getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // Names are backtick-quoted when needed before matching, so both enable and `enable` resolve
    // to the same property. Any other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`course_id`": {
        return course_id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`enable`": {
        return enable;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
