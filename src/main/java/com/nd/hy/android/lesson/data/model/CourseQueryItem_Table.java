/*
 * Declares one typed query property for each column of CourseQueryItem and resolves column names
 * back to those properties. getAllColumnProperties lists them in the same order as the adapter's
 * insert columns. getProperty first normalizes the name with quoteIfNeeded, so both title and
 * `title` resolve to the same property. PROPERTY_CONVERTER exposes that lookup to a content
 * provider.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CourseQueryItem_Table {
  /**
   * Delegates to getProperty, so an unknown column name here also throws IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
    public IProperty fromName(String name) {
      return CourseQueryItem_Table.getProperty(name);
    }
  };

  public static final Property<String> _id = new Property<String>(CourseQueryItem.class, "_id");

  public static final Property<String> title = new Property<String>(CourseQueryItem.class, "title");

  public static final Property<String> pic_id = new Property<String>(CourseQueryItem.class, "pic_id");

  public static final Property<String> pic_url = new Property<String>(CourseQueryItem.class, "pic_url");

  public static final Property<String> video_id = new Property<String>(CourseQueryItem.class, "video_id");

  public static final Property<String> video_url = new Property<String>(CourseQueryItem.class, "video_url");

  public static final Property<String> user_suit = new Property<String>(CourseQueryItem.class, "user_suit");

  public static final Property<String> description = new Property<String>(CourseQueryItem.class, "description");

  /**
   * total_time and total are IntProperty, matching the two INTEGER columns; all other columns are
   * String properties over TEXT.
   */
  public static final IntProperty total_time = new IntProperty(CourseQueryItem.class, "total_time");

  public static final Property<String> create_time = new Property<String>(CourseQueryItem.class, "create_time");

  public static final IntProperty total = new IntProperty(CourseQueryItem.class, "total");

  /**
   * Builds a new array on every call, in insert column order, so a caller changing it does not
   * affect other callers.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,title,pic_id,pic_url,video_id,video_url,user_suit,description,total_time,create_time,total};
  }

  public static BaseProperty getProperty(String columnName) {
    // Names are quoted before the switch because every case label carries backticks; an unquoted
    // name would otherwise never match.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`title`": {
        return title;
      }
      case "`pic_id`": {
        return pic_id;
      }
      case "`pic_url`": {
        return pic_url;
      }
      case "`video_id`": {
        return video_id;
      }
      case "`video_url`": {
        return video_url;
      }
      case "`user_suit`": {
        return user_suit;
      }
      case "`description`": {
        return description;
      }
      case "`total_time`": {
        return total_time;
      }
      case "`create_time`": {
        return create_time;
      }
      case "`total`": {
        return total;
      }
      default: {
        // Any name that is not one of the eleven columns ends here, including a valid column of
        // another table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
