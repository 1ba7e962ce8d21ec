/*
 * Maps the column names of the query-item table to typed DBFlow property objects so queries can
 * name columns without raw strings. Each static field wraps one column of CourseQueryItem.
 * getAllColumnProperties returns them as a fixed list, and getProperty resolves a column name back
 * to its field. PROPERTY_CONVERTER exposes that lookup to DBFlow's content-provider layer.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class CourseQueryItem_Table {
  /**
   * Lets a content provider turn a column name from a request into a property. It delegates to
   * getProperty, so an unknown name throws there.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return CourseQueryItem_Table.getProperty(name);
    }
  };

  /**
   * Each Property binds a column name to the CourseQueryItem class, and the generic type sets the
   * Java value type used in conditions.
   */
  public static final Property<String> _id = new Property<String>(CourseQueryItem.class, "_id");

  public static final Property<String> title = new Property<String>(CourseQueryItem.class, "title");

  public static final Property<String> pic_id = new Property<String>(CourseQueryItem.class, "pic_id");

  public static final Property<String> pic_url = new Property<String>(CourseQueryItem.class, "pic_url");

  public static final Property<String> video_id = new Property<String>(CourseQueryItem.class, "video_id");

  public static final Property<String> video_url = new Property<String>(CourseQueryItem.class, "video_url");

  public static final Property<String> user_suit = new Property<String>(CourseQueryItem.class, "user_suit");

  public static final Property<String> description = new Property<String>(CourseQueryItem.class, "description");

  /**
   * IntProperty is used for the two integer columns, total_time and total, so comparisons against
   * them take primitive ints.
   */
  public static final IntProperty total_time = new IntProperty(CourseQueryItem.class, "total_time");

  public static final Property<String> create_time = new Property<String>(CourseQueryItem.class, "create_time");

  public static final IntProperty total = new IntProperty(CourseQueryItem.class, "total");

  /**
   * A new array is built on each call, so a caller may change it without touching the shared
   * fields.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,title,pic_id,pic_url,video_id,video_url,user_suit,description,total_time,create_time,total};
  }

  public static BaseProperty getProperty(String columnName) {
    // A bare name such as title is wrapped in backticks so it matches the quoted case labels
    // below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`":  {
        return _id;
      }
      case "`title`":  {
        return title;
      }
      case "`pic_id`":  {
        return pic_id;
      }
      case "`pic_url`":  {
        return pic_url;
      }
      case "`video_id`":  {
        return video_id;
      }
      case "`video_url`":  {
        return video_url;
      }
      case "`user_suit`":  {
        return user_suit;
      }
      case "`description`":  {
        return description;
      }
      case "`total_time`":  {
        return total_time;
      }
      case "`create_time`":  {
        return create_time;
      }
      case "`total`":  {
        return total;
      }
      // Any name that is not one of the eleven columns ends here, so a caller passing another
      // table's column fails at once instead of getting null.
      default:  {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
