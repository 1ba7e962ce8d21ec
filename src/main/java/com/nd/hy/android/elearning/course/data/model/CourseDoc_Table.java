/*
 * Declares one typed DBFlow property per course_doc column, which CourseDoc_Adapter uses for
 * ContentValues keys, condition clauses and property lookup. getAllColumnProperties returns them
 * in the same order as the adapter's insert column list. getProperty maps a column name back to
 * its property, and the content-provider converter resolves names through it.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class CourseDoc_Table {
  /**
   * _id and user_id together form the table's primary key.
   */
  public static final Property<String> _id = new Property<String>(CourseDoc.class, "_id");

  public static final Property<String> user_id = new Property<String>(CourseDoc.class, "user_id");

  public static final Property<String> title = new Property<String>(CourseDoc.class, "title");

  public static final Property<String> show_type = new Property<String>(CourseDoc.class, "show_type");

  public static final Property<String> play_format = new Property<String>(CourseDoc.class, "play_format");

  public static final IntProperty page_count = new IntProperty(CourseDoc.class, "page_count");

  public static final IntProperty page_width = new IntProperty(CourseDoc.class, "page_width");

  public static final IntProperty page_height = new IntProperty(CourseDoc.class, "page_height");

  public static final IntProperty current_pos = new IntProperty(CourseDoc.class, "current_pos");

  /**
   * Typed as a list, but the stored column is TEXT produced by the adapter's converter; the same
   * holds for files and attachments.
   */
  public static final Property<List<String>> hosts = new Property<List<String>>(CourseDoc.class, "hosts");

  public static final Property<List<CourseDoc.FilesEntity>> files = new Property<List<CourseDoc.FilesEntity>>(CourseDoc.class, "files");

  public static final Property<List<CourseDoc.AttachmentsEntity>> attachments = new Property<List<CourseDoc.AttachmentsEntity>>(CourseDoc.class, "attachments");

  /**
   * Boolean property over an INTEGER column that holds 1 or 0.
   */
  public static final Property<Boolean> skippable = new Property<Boolean>(CourseDoc.class, "skippable");

  public static final IntProperty skippable_pos = new IntProperty(CourseDoc.class, "skippable_pos");

  public static final IntProperty page_require_time = new IntProperty(CourseDoc.class, "page_require_time");

  public static final IntProperty real_time = new IntProperty(CourseDoc.class, "real_time");

  public static final Property<String> watched_data = new Property<String>(CourseDoc.class, "watched_data");

  public static final Property<String> session_id = new Property<String>(CourseDoc.class, "session_id");

  public static final IntProperty longest_pos = new IntProperty(CourseDoc.class, "longest_pos");

  /**
   * Lets a content provider resolve column names through getProperty, so an unknown name throws
   * the same exception there.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return CourseDoc_Table.getProperty(name);
    }
  };

  /**
   * Builds a new array on each call, in the table's column order; a caller changing the array does
   * not affect later calls.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,user_id,title,show_type,play_format,page_count,page_width,page_height,current_pos,hosts,files,attachments,skippable,skippable_pos,page_require_time,real_time,watched_data,session_id,longest_pos};
  }

  /**
   * Adds backticks when they are missing, so "title" and "`title`" reach the same case; matching
   * is otherwise exact, case included.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`title`": {
        return title;
      }
      case "`show_type`": {
        return show_type;
      }
      case "`play_format`": {
        return play_format;
      }
      case "`page_count`": {
        return page_count;
      }
      case "`page_width`": {
        return page_width;
      }
      case "`page_height`": {
        return page_height;
      }
      case "`current_pos`": {
        return current_pos;
      }
      case "`hosts`": {
        return hosts;
      }
      case "`files`": {
        return files;
      }
      case "`attachments`": {
        return attachments;
      }
      case "`skippable`": {
        return skippable;
      }
      case "`skippable_pos`": {
        return skippable_pos;
      }
      case "`page_require_time`": {
        return page_require_time;
      }
      case "`real_time`": {
        return real_time;
      }
      case "`watched_data`": {
        return watched_data;
      }
      case "`session_id`": {
        return session_id;
      }
      case "`longest_pos`": {
        return longest_pos;
      }
      // Any name that is not one of the nineteen columns, such as a column of another table, ends
      // in an exception instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
