/*
 * Declares the column handles of ele_continue_study_info for building queries and resolves a
 * column name, quoted or not, to its handle.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class EleContinueStudyInfo_Table {
  /**
   * Lets a content provider map a column name to its property by way of getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  /**
   * Counters are IntProperty because the model fields are primitive ints.
   */
  public static final IntProperty totalStudyDay = new IntProperty(EleContinueStudyInfo.class, "totalStudyDay");

  public static final IntProperty totalStudyTime = new IntProperty(EleContinueStudyInfo.class, "totalStudyTime");

  public static final IntProperty totalCompleteCourse = new IntProperty(EleContinueStudyInfo.class, "totalCompleteCourse");

  public static final IntProperty totalReceiveStar = new IntProperty(EleContinueStudyInfo.class, "totalReceiveStar");

  /**
   * Typed as the list, but the column holds the text form made by CourseVos.ListConverter in the
   * adapter.
   */
  public static final Property<List<CourseVos>> items = new Property<List<CourseVos>>(EleContinueStudyInfo.class, "items");

  /**
   * Primary Key
   */
  public static final Property<String> user_id = new Property<String>(EleContinueStudyInfo.class, "user_id");

  public static final Property<String> type = new Property<String>(EleContinueStudyInfo.class, "type");

  public static final Property<String> display_name = new Property<String>(EleContinueStudyInfo.class, "display_name");

  /**
   * Builds a new array on each call, ordered like the columns of the insert SQL, eight entries in
   * all.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{totalStudyDay,totalStudyTime,totalCompleteCourse,totalReceiveStar,items,user_id,type,display_name};
  }

  /**
   * Wraps the name in backticks when it lacks them, so user_id and `user_id` both return the
   * user_id handle; a field name such as item or userId matches no case and throws
   * IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`totalStudyDay`": {
        return totalStudyDay;
      }
      case "`totalStudyTime`": {
        return totalStudyTime;
      }
      case "`totalCompleteCourse`": {
        return totalCompleteCourse;
      }
      case "`totalReceiveStar`": {
        return totalReceiveStar;
      }
      case "`items`": {
        return items;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`type`": {
        return type;
      }
      case "`display_name`": {
        return display_name;
      }
      // Also reached for column names of other tables, since only this table's eight names are
      // listed.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
