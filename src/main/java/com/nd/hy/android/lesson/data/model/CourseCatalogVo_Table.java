/*
 * Holds one typed Property constant for each column of course_catalog_vo. These constants build
 * query conditions such as user_id.eq(...) and let column names be resolved back to their
 * properties.
 */
package com.nd.hy.android.lesson.data.model;

import com.nd.hy.android.lesson.data.serializable.ChildCourseCatalogVo;
import com.nd.hy.android.lesson.data.serializable.CourseLessonVo;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class CourseCatalogVo_Table {
  public static final Property<String> user_id = new Property<String>(CourseCatalogVo.class, "user_id");

  public static final Property<String> _id = new Property<String>(CourseCatalogVo.class, "_id");

  public static final Property<String> name = new Property<String>(CourseCatalogVo.class, "name");

  public static final Property<String> parent_id = new Property<String>(CourseCatalogVo.class, "parent_id");

  /**
   * Uses IntProperty, matching the INTEGER column and the getInt read in loadFromCursor.
   */
  public static final IntProperty sort_num = new IntProperty(CourseCatalogVo.class, "sort_num");

  public static final Property<String> ref_chapter_id = new Property<String>(CourseCatalogVo.class, "ref_chapter_id");

  public static final Property<String> source = new Property<String>(CourseCatalogVo.class, "source");

  /**
   * The list columns are typed as lists here, while the adapter stores them as TEXT through
   * converters.
   */
  public static final Property<List<CourseLessonVo>> lessons = new Property<List<CourseLessonVo>>(CourseCatalogVo.class, "lessons");

  public static final Property<List<ChildCourseCatalogVo>> children = new Property<List<ChildCourseCatalogVo>>(CourseCatalogVo.class, "children");

  /**
   * Builds a new array on each call, in the same order as the columns of the insert statement.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{user_id,_id,name,parent_id,sort_num,ref_chapter_id,source,lessons,children};
  }

  /**
   * The name is quoted with backticks first, so both name and `name` return the name property. Any
   * other name throws IllegalArgumentException instead of returning null.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`user_id`": {
        return user_id;
      }
      case "`_id`": {
        return _id;
      }
      case "`name`": {
        return name;
      }
      case "`parent_id`": {
        return parent_id;
      }
      case "`sort_num`": {
        return sort_num;
      }
      case "`ref_chapter_id`": {
        return ref_chapter_id;
      }
      case "`source`": {
        return source;
      }
      case "`lessons`": {
        return lessons;
      }
      case "`children`": {
        return children;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Lets a DBFlow content provider turn a column name into a property by delegating to
   * getProperty, so unknown names throw there as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };
}
