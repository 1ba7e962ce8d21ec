package com.nd.hy.e.train.certification.data.model;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column properties of the cached train list (TrainInfoItem, primary key trainId).
 */
public final class TrainInfoItem_Table {
  public static final Property<String> trainId = new Property<String>(TrainInfoItem.class, "trainId");
  public static final IntProperty projectId = new IntProperty(TrainInfoItem.class, "projectId");
  public static final Property<String> title = new Property<String>(TrainInfoItem.class, "title");
  public static final Property<String> description = new Property<String>(TrainInfoItem.class, "description");
  public static final Property<String> coverUrl = new Property<String>(TrainInfoItem.class, "coverUrl");
  public static final Property<String> cover = new Property<String>(TrainInfoItem.class, "cover");
  public static final IntProperty courseCount = new IntProperty(TrainInfoItem.class, "courseCount");
  public static final IntProperty examCount = new IntProperty(TrainInfoItem.class, "examCount");
  public static final IntProperty userCount = new IntProperty(TrainInfoItem.class, "userCount");
  public static final IntProperty resourceTotalCount = new IntProperty(TrainInfoItem.class, "resourceTotalCount");
  public static final DoubleProperty requireHour = new DoubleProperty(TrainInfoItem.class, "requireHour");
  public static final DoubleProperty optionHour = new DoubleProperty(TrainInfoItem.class, "optionHour");
  public static final IntProperty requireCourseCount = new IntProperty(TrainInfoItem.class, "requireCourseCount");
  public static final IntProperty optionCourseCount = new IntProperty(TrainInfoItem.class, "optionCourseCount");
  public static final DoubleProperty courseHour = new DoubleProperty(TrainInfoItem.class, "courseHour");
  public static final IntProperty periodDisplayType = new IntProperty(TrainInfoItem.class, "periodDisplayType");
  public static final IntProperty experienceType = new IntProperty(TrainInfoItem.class, "experienceType");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{trainId, projectId, title, description, coverUrl, cover, courseCount, examCount, userCount, resourceTotalCount, requireHour, optionHour, requireCourseCount, optionCourseCount, courseHour, periodDisplayType, experienceType};
  }

  public static BaseProperty getProperty(String name) {
    switch(QueryBuilder.quoteIfNeeded(name)) {
      case "`trainId`": {
        return trainId;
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
      case "`courseCount`": {
        return courseCount;
      }
      case "`examCount`": {
        return examCount;
      }
      case "`userCount`": {
        return userCount;
      }
      case "`resourceTotalCount`": {
        return resourceTotalCount;
      }
      case "`requireHour`": {
        return requireHour;
      }
      case "`optionHour`": {
        return optionHour;
      }
      case "`requireCourseCount`": {
        return requireCourseCount;
      }
      case "`optionCourseCount`": {
        return optionCourseCount;
      }
      case "`courseHour`": {
        return courseHour;
      }
      case "`periodDisplayType`": {
        return periodDisplayType;
      }
      case "`experienceType`": {
        return experienceType;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
