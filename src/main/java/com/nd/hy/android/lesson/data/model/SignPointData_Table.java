/*
 * Holds one typed DBFlow property for each column of sign_point_data; these build query
 * conditions, as in the adapter's primary-key clause, and map column names back to properties.
 * getProperty quotes the incoming name before matching, so quoted and unquoted spellings both
 * resolve, and any other name throws IllegalArgumentException. getAllColumnProperties lists the
 * columns in the same order as the table definition and the adapter's bind indices.
 */
package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.DoubleProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class SignPointData_Table {
  /**
   * Lets a content provider turn column names into properties through getProperty, so unknown
   * names fail there with the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return SignPointData_Table.getProperty(name);
    }
  };

  /**
   * String columns use the generic Property<String>, while numeric columns use LongProperty,
   * IntProperty or DoubleProperty to match the adapter's bindLong, getInt and bindDouble calls.
   */
  public static final Property<String> _id = new Property<String>(SignPointData.class, "_id");

  public static final Property<String> user_id = new Property<String>(SignPointData.class, "user_id");

  public static final LongProperty project_id = new LongProperty(SignPointData.class, "project_id");

  public static final Property<String> name = new Property<String>(SignPointData.class, "name");

  public static final IntProperty type = new IntProperty(SignPointData.class, "type");

  public static final Property<String> sign_config_id = new Property<String>(SignPointData.class, "sign_config_id");

  public static final Property<String> sign_start_time = new Property<String>(SignPointData.class, "sign_start_time");

  public static final Property<String> sign_end_time = new Property<String>(SignPointData.class, "sign_end_time");

  public static final Property<String> location = new Property<String>(SignPointData.class, "location");

  public static final DoubleProperty longitude = new DoubleProperty(SignPointData.class, "longitude");

  public static final DoubleProperty latitude = new DoubleProperty(SignPointData.class, "latitude");

  public static final Property<String> detail_location = new Property<String>(SignPointData.class, "detail_location");

  public static final IntProperty precision_range = new IntProperty(SignPointData.class, "precision_range");

  /**
   * The adapter stores this column as INTEGER 1 or 0 rather than as a text boolean.
   */
  public static final Property<Boolean> enable = new Property<Boolean>(SignPointData.class, "enable");

  public static final Property<String> h5_url = new Property<String>(SignPointData.class, "h5_url");

  public static final IntProperty sign_success_count = new IntProperty(SignPointData.class, "sign_success_count");

  /**
   * A new array is built on each call, so a caller that changes its copy does not affect any other
   * caller. The order here is the table's column order.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,user_id,project_id,name,type,sign_config_id,sign_start_time,sign_end_time,location,longitude,latitude,detail_location,precision_range,enable,h5_url,sign_success_count};
  }

  public static BaseProperty getProperty(String columnName) {
    // The switch below matches only backtick-quoted names, so quoting first lets both "user_id"
    // and "`user_id`" resolve to user_id.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`project_id`": {
        return project_id;
      }
      case "`name`": {
        return name;
      }
      case "`type`": {
        return type;
      }
      case "`sign_config_id`": {
        return sign_config_id;
      }
      case "`sign_start_time`": {
        return sign_start_time;
      }
      case "`sign_end_time`": {
        return sign_end_time;
      }
      case "`location`": {
        return location;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`detail_location`": {
        return detail_location;
      }
      case "`precision_range`": {
        return precision_range;
      }
      case "`enable`": {
        return enable;
      }
      case "`h5_url`": {
        return h5_url;
      }
      case "`sign_success_count`": {
        return sign_success_count;
      }
      // Names from another table or misspelled names end up here instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
