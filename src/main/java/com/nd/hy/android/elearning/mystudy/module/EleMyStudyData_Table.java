/*
 * Declares the typed column properties of the `ele_study_data` table and resolves a column name to
 * its property. getAllColumnProperties lists the columns in the same order the adapter binds them.
 * PROPERTY_CONVERTER lets BaseContentProvider turn a column-name string into a property by
 * delegating to getProperty.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class EleMyStudyData_Table {
    /**
     * Delegates to getProperty, so content-provider lookups get the same quoting and the same
     * exception for unknown names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
      @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
    };

  public static final Property<String> project_id =
            new Property<String>(EleMyStudyData.class, "project_id");

  public static final Property<Integer> total_study_day =
            new Property<Integer>(EleMyStudyData.class, "total_study_day");

  public static final Property<Integer> total_complete_course =
            new Property<Integer>(EleMyStudyData.class, "total_complete_course");

  public static final Property<Integer> total_study_time =
            new Property<Integer>(EleMyStudyData.class, "total_study_time");

  public static final Property<String> rank =
            new Property<String>(EleMyStudyData.class, "rank");

  public static final Property<String> user_id =
            new Property<String>(EleMyStudyData.class, "user_id");

  public static final IProperty[] getAllColumnProperties() {
    // Each call builds a new array in the adapter's bind order: project_id first, user_id last.
    return new IProperty[] {
        project_id,total_study_day,total_complete_course,total_study_time,rank,user_id};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "rank" and "`rank`" both reach the `rank`
    // case. For example, "user_id" becomes "`user_id`" and returns user_id.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`project_id`": {
        return project_id;
      }
      case "`total_study_day`": {
        return total_study_day;
      }
      case "`total_complete_course`": {
        return total_complete_course;
      }
      case "`total_study_time`": {
        return total_study_time;
      }
      case "`rank`": {
        return rank;
      }
      case "`user_id`": {
        return user_id;
      }
      default: {
        // An unknown name throws instead of returning null, so a column from another table fails
        // at once.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

}
