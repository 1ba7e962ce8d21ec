/*
 * Declares one typed column descriptor per column of business_course_exam_list, each tied to
 * BusinessCourseExamItem and its SQL column name. It also provides two lookups over those
 * descriptors: getAllColumnProperties returns them in table column order, and getProperty resolves
 * a column name to its descriptor. The adapter delegates both of its matching methods here.
 * PROPERTY_CONVERTER exposes the same name lookup to DBFlow's content provider support.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class BusinessCourseExamItem_Table {
  public static final Property<String> _id = new Property<String>(BusinessCourseExamItem.class, "_id");

  public static final Property<String> title = new Property<String>(BusinessCourseExamItem.class, "title");

  public static final IntProperty duration = new IntProperty(BusinessCourseExamItem.class, "duration");

  public static final Property<String> beginTime = new Property<String>(BusinessCourseExamItem.class, "beginTime");

  public static final Property<String> endTime = new Property<String>(BusinessCourseExamItem.class, "endTime");

  public static final IntProperty examChance = new IntProperty(BusinessCourseExamItem.class, "examChance");

  public static final IntProperty passingScore = new IntProperty(BusinessCourseExamItem.class, "passingScore");

  public static final DoubleProperty totalScore = new DoubleProperty(BusinessCourseExamItem.class, "totalScore");

  public static final IntProperty progressPercentCondition = new IntProperty(BusinessCourseExamItem.class, "progressPercentCondition");

  public static final Property<String> coverUrl = new Property<String>(BusinessCourseExamItem.class, "coverUrl");

  public static final Property<String> cover = new Property<String>(BusinessCourseExamItem.class, "cover");

  /**
   * Typed as the nested entity for building queries, although the column itself holds the
   * converter's text form.
   */
  public static final Property<BusinessCourseExamItem.UserExamVoEntity> userExamVo = new Property<BusinessCourseExamItem.UserExamVoEntity>(BusinessCourseExamItem.class, "userExamVo");

  public static final IntProperty exam_source_type = new IntProperty(BusinessCourseExamItem.class, "exam_source_type");

  public static final Property<String> business_type = new Property<String>(BusinessCourseExamItem.class, "business_type");

  public static final Property<BusinessCourseExamItem.OnlineExamUserVo> online_exam_user_vo = new Property<BusinessCourseExamItem.OnlineExamUserVo>(BusinessCourseExamItem.class, "online_exam_user_vo");

  /**
   * Declared as Boolean, while the adapter stores the column as INTEGER 1 or 0.
   */
  public static final Property<Boolean> is_accessed = new Property<Boolean>(BusinessCourseExamItem.class, "is_accessed");

  public static final Property<String> course_id = new Property<String>(BusinessCourseExamItem.class, "course_id");

  public static final Property<String> user_id = new Property<String>(BusinessCourseExamItem.class, "user_id");

  /**
   * Delegates to getProperty, so an unknown name reaching the content provider throws the same
   * IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return getProperty(propertyName);
    }
  };

  /**
   * A new array is built on every call; its order matches the column list of the adapter's insert
   * and creation queries.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,title,duration,beginTime,endTime,examChance,passingScore,totalScore,progressPercentCondition,coverUrl,cover,userExamVo,exam_source_type,business_type,online_exam_user_vo,is_accessed,course_id,user_id};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so both "title" and "`title`" reach the case
    // "`title`".
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }

      case "`title`": {
        return title;
      }

      case "`duration`": {
        return duration;
      }

      case "`beginTime`": {
        return beginTime;
      }

      case "`endTime`": {
        return endTime;
      }

      case "`examChance`": {
        return examChance;
      }

      case "`passingScore`": {
        return passingScore;
      }

      case "`totalScore`": {
        return totalScore;
      }

      case "`progressPercentCondition`": {
        return progressPercentCondition;
      }

      case "`coverUrl`": {
        return coverUrl;
      }

      case "`cover`": {
        return cover;
      }

      case "`userExamVo`": {
        return userExamVo;
      }

      case "`exam_source_type`": {
        return exam_source_type;
      }

      case "`business_type`": {
        return business_type;
      }

      case "`online_exam_user_vo`": {
        return online_exam_user_vo;
      }

      case "`is_accessed`": {
        return is_accessed;
      }

      case "`course_id`": {
        return course_id;
      }

      case "`user_id`": {
        return user_id;
      }

      // The string switch is case-sensitive, so a name with a different case (for example "Title")
      // or a column from another table ends here and throws.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
