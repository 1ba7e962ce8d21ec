/*
 * Holds one static DBFlow property per column of the UserResourceRecordVo table and resolves a
 * column name back to its property. The string columns are Property<String> while type and status
 * are IntProperty, so conditions built from them take matching value types; PROPERTY_CONVERTER
 * only delegates to getProperty.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UserResourceRecordVo_Table {
  public static final Property<String> user_id = new Property<String>(UserResourceRecordVo.class, "user_id");

  public static final Property<String> business_course_id = new Property<String>(UserResourceRecordVo.class, "business_course_id");

  public static final Property<String> _id = new Property<String>(UserResourceRecordVo.class, "_id");

  public static final Property<String> lesson_id = new Property<String>(UserResourceRecordVo.class, "lesson_id");

  public static final Property<String> name = new Property<String>(UserResourceRecordVo.class, "name");

  public static final IntProperty type = new IntProperty(UserResourceRecordVo.class, "type");

  public static final IntProperty status = new IntProperty(UserResourceRecordVo.class, "status");

  /**
   * Builds a new array on each call, with user_id first and _id third.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{user_id,business_course_id,_id,lesson_id,name,type,status};
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // Quoting first makes bare and quoted names equal: "lesson_id" becomes "`lesson_id`" and hits
    // that case, and "`lesson_id`" passes through unchanged.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`user_id`":  {
        return user_id;
      }
      case "`business_course_id`":  {
        return business_course_id;
      }
      case "`_id`":  {
        return _id;
      }
      case "`lesson_id`":  {
        return lesson_id;
      }
      case "`name`":  {
        return name;
      }
      case "`type`":  {
        return type;
      }
      case "`status`":  {
        return status;
      }
      // Matching is exact and case-sensitive, so "Status" or another table's column throws instead
      // of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
