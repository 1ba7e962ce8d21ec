/*
 * Holds the DBFlow column properties of course_ai_passed_tip_info and looks up a property by
 * column name for conditions and content-provider queries.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseAiPassedTipInfo_Table {
  /**
   * Forwards name lookups to getProperty, so content-provider callers get the same result or
   * exception.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final Property<String> course_id = new Property<String>(CourseAiPassedTipInfo.class, "course_id");

  public static final Property<String> user_id = new Property<String>(CourseAiPassedTipInfo.class, "user_id");

  public static final Property<Boolean> enable = new Property<Boolean>(CourseAiPassedTipInfo.class, "enable");

  public static final IProperty[] getAllColumnProperties() {
    // Returns a new array each call, ordered as in the INSERT column list: course_id, user_id,
    // enable.
    return new IProperty[]{course_id,user_id,enable};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is quoted before matching, so the plain and backticked forms both resolve; an
    // unknown column throws IllegalArgumentException.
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
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
