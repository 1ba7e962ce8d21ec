/*
 * Declares the typed column handles for the batch_result_vo_business_course_user_vo table and maps
 * column names back to those handles. The adapter uses these handles for its key conditions, for
 * cursor keys, and for getAllColumnProperties.
 */
package com.nd.hy.android.lesson.data.model;

import com.nd.hy.android.lesson.data.serializable.BusinessCourseUserVo;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties of the {@link BatchResultVoBusinessCourseUserVo} table.
 */
public final class BatchResultVoBusinessCourseUserVo_Table {
  public static final Property<String> user_id = new Property<>(BatchResultVoBusinessCourseUserVo.class, "user_id");

  public static final Property<String> business_course_id = new Property<>(BatchResultVoBusinessCourseUserVo.class, "business_course_id");

  public static final IntProperty code = new IntProperty(BatchResultVoBusinessCourseUserVo.class, "code");

  public static final Property<String> message = new Property<>(BatchResultVoBusinessCourseUserVo.class, "message");

  public static final Property<BusinessCourseUserVo> data = new Property<BusinessCourseUserVo>(BatchResultVoBusinessCourseUserVo.class, "data");

  /**
   * The array order matches the column order of the adapter's INSERT query.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{ user_id, business_course_id, code, message, data };
  }

  /**
   * The name is quoted first, so both code and `code` match the same case. Any name other than the
   * five columns throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String name) {
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`user_id`":
        return user_id;
      case "`business_course_id`":
        return business_course_id;
      case "`code`":
        return code;
      case "`message`":
        return message;
      case "`data`":
        return data;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling"
            + " the correct table's column");
    }
  }

  /**
   * Content-provider lookups route through getProperty, so they accept the same names and fail the
   * same way.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
     return getProperty(columnName);
    }
  };
}
