/*
 * Maps each column of the CourseUserDisplayItem table to a typed DBFlow property and resolves a
 * column name back to that property. The static properties serve as building blocks for queries,
 * getAllColumnProperties lists them in a fixed order, and both PROPERTY_CONVERTER and getProperty
 * turn a raw name into one of them, throwing for any name outside the seven columns.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseUserDisplayItem_Table {
  /**
   * Lets a content provider look up a column property by name; it delegates to getProperty, so an
   * unknown name throws the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter(){

    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  public static final Property<String> course_id = new Property<String>(CourseUserDisplayItem.class, "course_id");

  public static final LongProperty user_id = new LongProperty(CourseUserDisplayItem.class, "user_id");

  public static final Property<CourseUserDisplayItem.UcUserDisplayEntity> uc_user_display = new Property<CourseUserDisplayItem.UcUserDisplayEntity>(CourseUserDisplayItem.class, "uc_user_display");

  public static final Property<CourseUserDisplayItem.AccessEntity> access = new Property<CourseUserDisplayItem.AccessEntity>(CourseUserDisplayItem.class, "access");

  public static final Property<CourseUserDisplayItem.ProgressEntity> progress = new Property<CourseUserDisplayItem.ProgressEntity>(CourseUserDisplayItem.class, "progress");

  public static final IntProperty rank = new IntProperty(CourseUserDisplayItem.class, "rank");

  public static final IntProperty total = new IntProperty(CourseUserDisplayItem.class, "total");

  /**
   * Returns a new array on each call, in declaration order: course_id, user_id, uc_user_display,
   * access, progress, rank, total.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{course_id,user_id,uc_user_display,access,progress,rank,total};
  }

  public static BaseProperty getProperty(String columnName) {
    // Normalizes the name to its backtick-quoted form, so both "rank" and "`rank`" reach the rank
    // case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`course_id`": {
        return course_id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`uc_user_display`": {
        return uc_user_display;
      }
      case "`access`": {
        return access;
      }
      case "`progress`": {
        return progress;
      }
      case "`rank`": {
        return rank;
      }
      case "`total`": {
        return total;
      }
      default: {
        // Any name other than the seven listed columns ends here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
