/*
 * Declares one typed column handle for each column of the business_course_study_activity_vo table.
 * The adapter uses these handles as ContentValues keys and to build key conditions such as
 * user_id.eq. getAllColumnProperties lists them in the adapter's INSERT column order, and
 * getProperty maps a column name back to its handle. PROPERTY_CONVERTER exposes that lookup to
 * DBFlow's content-provider layer.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class BusinessCourseStudyActivityVo_Table {
  /**
   * Text columns use Property<String> and the model's int fields use IntProperty. The second
   * argument is the column name as written in the SQL.
   */
  public static final Property<String> user_id = new Property<>(BusinessCourseStudyActivityVo.class, "user_id");

  public static final Property<String> business_course_id = new Property<>(BusinessCourseStudyActivityVo.class, "business_course_id");

  public static final Property<String> resource_id = new Property<>(BusinessCourseStudyActivityVo.class, "resource_id");

  /**
   * Column _id backs the model's id field.
   */
  public static final Property<String> _id = new Property<>(BusinessCourseStudyActivityVo.class, "_id");

  public static final IntProperty target_type = new IntProperty(BusinessCourseStudyActivityVo.class, "target_type");

  public static final Property<String> target_id = new Property<>(BusinessCourseStudyActivityVo.class, "target_id");

  public static final Property<String> current_session_id = new Property<>(BusinessCourseStudyActivityVo.class, "current_session_id");

  public static final IntProperty status = new IntProperty(BusinessCourseStudyActivityVo.class, "status");

  public static final IntProperty effective_time = new IntProperty(BusinessCourseStudyActivityVo.class, "effective_time");

  public static final IntProperty total_time = new IntProperty(BusinessCourseStudyActivityVo.class, "total_time");

  public static final IntProperty score = new IntProperty(BusinessCourseStudyActivityVo.class, "score");

  public static final IntProperty star = new IntProperty(BusinessCourseStudyActivityVo.class, "star");

  public static final Property<String> start_time = new Property<>(BusinessCourseStudyActivityVo.class, "start_time");

  public static final Property<String> last_active_time = new Property<>(BusinessCourseStudyActivityVo.class, "last_active_time");

  public static final Property<String> context_id = new Property<>(BusinessCourseStudyActivityVo.class, "context_id");

  /**
   * Delegates to getProperty, so an unknown name throws the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    @SuppressWarnings("unchecked")
    public IProperty fromName(String name) {
      return BusinessCourseStudyActivityVo_Table.getProperty(name);
    }
  };

  /**
   * Builds a new array on every call, so a caller can change it without affecting others. Its
   * order matches the INSERT column list and the slot order in bindToInsertStatement.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{user_id,business_course_id,resource_id,_id,target_type,target_id,current_session_id,status,effective_time,total_time,score,star,start_time,last_active_time,context_id};
  }

  /**
   * quoteIfNeeded adds backticks when the name lacks them, so both status and `status` reach the
   * `status` case. String switch matching is case-sensitive, so STATUS falls through to default.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`user_id`" : {
        return user_id;
      }
      case "`business_course_id`" : {
        return business_course_id;
      }
      case "`resource_id`" : {
        return resource_id;
      }
      case "`_id`" : {
        return _id;
      }
      case "`target_type`" : {
        return target_type;
      }
      case "`target_id`" : {
        return target_id;
      }
      case "`current_session_id`" : {
        return current_session_id;
      }
      case "`status`" : {
        return status;
      }
      case "`effective_time`" : {
        return effective_time;
      }
      case "`total_time`" : {
        return total_time;
      }
      case "`score`" : {
        return score;
      }
      case "`star`" : {
        return star;
      }
      case "`start_time`" : {
        return start_time;
      }
      case "`last_active_time`" : {
        return last_active_time;
      }
      case "`context_id`" : {
        return context_id;
      }
      // Any name outside the fifteen columns, extra_data included, ends here.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
