/*
 * Names the columns of TrainInfoIntro for DBFlow queries. Each static property pairs the model
 * class with a column name equal to a field name, except is_accessed, which keeps the JSON key's
 * spelling. getAllColumnProperties lists the 35 columns in one fixed order, getProperty maps a
 * column name to its property, and PROPERTY_CONVERTER exposes that same lookup to
 * BaseContentProvider. Model fields without a property here, such as enabled or trainStatus,
 * cannot be looked up, and asking getProperty for them throws.
 */
package com.nd.hy.e.train.certification.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.HashMap;

/**
 * Final and holding only static members, so it is used through its static properties and cannot be
 * subclassed.
 */
public final class TrainInfoIntro_Table {
  /**
   * Typed Property<String>, so conditions built from it take String values. The int and double
   * columns below use IntProperty and DoubleProperty, which take primitive arguments.
   */
  public static final Property<String> id = new Property<String>(TrainInfoIntro.class, "id");

  public static final IntProperty projectId = new IntProperty(TrainInfoIntro.class, "projectId");

  public static final Property<String> title = new Property<String>(TrainInfoIntro.class, "title");

  public static final Property<String> description = new Property<String>(TrainInfoIntro.class, "description");

  public static final Property<String> coverUrl = new Property<String>(TrainInfoIntro.class, "coverUrl");

  public static final Property<String> cover = new Property<String>(TrainInfoIntro.class, "cover");

  public static final Property<String> attention = new Property<String>(TrainInfoIntro.class, "attention");

  public static final IntProperty requireCourseCount = new IntProperty(TrainInfoIntro.class, "requireCourseCount");

  public static final IntProperty optionCourseCount = new IntProperty(TrainInfoIntro.class, "optionCourseCount");

  public static final IntProperty examCount = new IntProperty(TrainInfoIntro.class, "examCount");

  public static final IntProperty userCount = new IntProperty(TrainInfoIntro.class, "userCount");

  public static final DoubleProperty requireHour = new DoubleProperty(TrainInfoIntro.class, "requireHour");

  public static final DoubleProperty optionHour = new DoubleProperty(TrainInfoIntro.class, "optionHour");

  public static final DoubleProperty courseHour = new DoubleProperty(TrainInfoIntro.class, "courseHour");

  public static final Property<String> registStartTime = new Property<String>(TrainInfoIntro.class, "registStartTime");

  public static final Property<String> registEndTime = new Property<String>(TrainInfoIntro.class, "registEndTime");

  public static final IntProperty studyTimeLimitType = new IntProperty(TrainInfoIntro.class, "studyTimeLimitType");

  public static final Property<String> studyStartTime = new Property<String>(TrainInfoIntro.class, "studyStartTime");

  public static final Property<String> studyEndTime = new Property<String>(TrainInfoIntro.class, "studyEndTime");

  public static final IntProperty studyDays = new IntProperty(TrainInfoIntro.class, "studyDays");

  public static final IntProperty registType = new IntProperty(TrainInfoIntro.class, "registType");

  public static final IntProperty registNumLimit = new IntProperty(TrainInfoIntro.class, "registNumLimit");

  public static final IntProperty registNum = new IntProperty(TrainInfoIntro.class, "registNum");

  public static final Property<String> registAttention = new Property<String>(TrainInfoIntro.class, "registAttention");

  public static final DoubleProperty demandRequireHour = new DoubleProperty(TrainInfoIntro.class, "demandRequireHour");

  public static final DoubleProperty demandOptionHour = new DoubleProperty(TrainInfoIntro.class, "demandOptionHour");

  public static final DoubleProperty demandCourseHour = new DoubleProperty(TrainInfoIntro.class, "demandCourseHour");

  public static final Property<String> serverTime = new Property<String>(TrainInfoIntro.class, "serverTime");

  public static final IntProperty unlockCriteria = new IntProperty(TrainInfoIntro.class, "unlockCriteria");

  public static final IntProperty selectCourseConfig = new IntProperty(TrainInfoIntro.class, "selectCourseConfig");

  public static final IntProperty passStatus = new IntProperty(TrainInfoIntro.class, "passStatus");

  /**
   * Typed with the raw HashMap of passRule. The property only names the column; it does not
   * convert the map itself.
   */
  public static final Property<HashMap> passRule = new Property<HashMap>(TrainInfoIntro.class, "passRule");

  public static final Property<String> selectCourseCaption = new Property<String>(TrainInfoIntro.class, "selectCourseCaption");

  public static final IntProperty visibleConfig = new IntProperty(TrainInfoIntro.class, "visibleConfig");

  /**
   * The column name is the snake_case is_accessed, not the field name isAccessed, so getProperty
   * must be called with "is_accessed"; "isAccessed" falls to the default branch and throws.
   */
  public static final Property<Boolean> is_accessed = new Property<Boolean>(TrainInfoIntro.class, "is_accessed");

  /**
   * Builds a new array on each call, in the same order as the declarations above. A property added
   * later must also be added here and to the switch in getProperty, or it will be absent from this
   * list or from name lookups.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,projectId,title,description,coverUrl,cover,attention,requireCourseCount,optionCourseCount,examCount,userCount,requireHour,optionHour,courseHour,registStartTime,registEndTime,studyTimeLimitType,studyStartTime,studyEndTime,studyDays,registType,registNumLimit,registNum,registAttention,demandRequireHour,demandOptionHour,demandCourseHour,serverTime,unlockCriteria,selectCourseConfig,passStatus,passRule,selectCourseCaption,visibleConfig,is_accessed};
  }

  /**
   * quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one alone, so both
   * "title" and "`title`" become "`title`" and match the case below. Matching is exact and
   * case-sensitive, so "Title" does not match.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`projectId`": {
        return projectId;
      }
      case "`title`": {
        return title;
      }
      case "`description`": {
        return description;
      }
      case "`coverUrl`": {
        return coverUrl;
      }
      case "`cover`": {
        return cover;
      }
      case "`attention`": {
        return attention;
      }
      case "`requireCourseCount`": {
        return requireCourseCount;
      }
      case "`optionCourseCount`": {
        return optionCourseCount;
      }
      case "`examCount`": {
        return examCount;
      }
      case "`userCount`": {
        return userCount;
      }
      case "`requireHour`": {
        return requireHour;
      }
      case "`optionHour`": {
        return optionHour;
      }
      case "`courseHour`": {
        return courseHour;
      }
      case "`registStartTime`": {
        return registStartTime;
      }
      case "`registEndTime`": {
        return registEndTime;
      }
      case "`studyTimeLimitType`": {
        return studyTimeLimitType;
      }
      case "`studyStartTime`": {
        return studyStartTime;
      }
      case "`studyEndTime`": {
        return studyEndTime;
      }
      case "`studyDays`": {
        return studyDays;
      }
      case "`registType`": {
        return registType;
      }
      case "`registNumLimit`": {
        return registNumLimit;
      }
      case "`registNum`": {
        return registNum;
      }
      case "`registAttention`": {
        return registAttention;
      }
      case "`demandRequireHour`": {
        return demandRequireHour;
      }
      case "`demandOptionHour`": {
        return demandOptionHour;
      }
      case "`demandCourseHour`": {
        return demandCourseHour;
      }
      case "`serverTime`": {
        return serverTime;
      }
      case "`unlockCriteria`": {
        return unlockCriteria;
      }
      case "`selectCourseConfig`": {
        return selectCourseConfig;
      }
      case "`passStatus`": {
        return passStatus;
      }
      case "`passRule`": {
        return passRule;
      }
      case "`selectCourseCaption`": {
        return selectCourseCaption;
      }
      case "`visibleConfig`": {
        return visibleConfig;
      }
      case "`is_accessed`": {
        return is_accessed;
      }
      // Any name outside the 35 cases, including case variants and fields that have no column
      // here, ends in IllegalArgumentException rather than a null property.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Adapter for BaseContentProvider, which resolves column names through a PropertyConverter. It
   * delegates to getProperty, so unknown names throw the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return TrainInfoIntro_Table.getProperty(name);
    }
  };
}
