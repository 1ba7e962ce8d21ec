/*
 * Declares one typed property per column of class_hour_resource_info, used to build queries and
 * conditions on ClassHourResource rows. getAllColumnProperties lists them in column order,
 * getProperty turns a column name into its property, and PROPERTY_CONVERTER exposes that lookup to
 * content-provider code.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ClassHourResource_Table {
  /**
   * The key pair is this column plus activity_id; conditions built from these two properties
   * identify one row.
   */
  public static final LongProperty hour_resource_id = new LongProperty(ClassHourResource.class, "hour_resource_id");

  public static final Property<String> activity_id = new Property<String>(ClassHourResource.class, "activity_id");

  public static final Property<String> resource_id = new Property<String>(ClassHourResource.class, "resource_id");

  public static final Property<String> resource_type = new Property<String>(ClassHourResource.class, "resource_type");

  public static final Property<String> source = new Property<String>(ClassHourResource.class, "source");

  public static final Property<String> container_id = new Property<String>(ClassHourResource.class, "container_id");

  public static final Property<String> tenant_id = new Property<String>(ClassHourResource.class, "tenant_id");

  public static final IntProperty study_time = new IntProperty(ClassHourResource.class, "study_time");

  /**
   * The property is typed by the model object, while the column itself holds the text produced by
   * the document converter.
   */
  public static final Property<DocumentExtend> document_extend = new Property<DocumentExtend>(ClassHourResource.class, "document_extend");

  public static final Property<VideoExtend> video_extend = new Property<VideoExtend>(ClassHourResource.class, "video_extend");

  /**
   * Builds a new array on each call, in the same order as the adapter's INSERT column list.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{hour_resource_id,activity_id,resource_id,resource_type,source,container_id,tenant_id,study_time,document_extend,video_extend};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is quoted first, so both source and `source` reach the same case; matching is
    // exact, so a name with different letter case or from another table falls to the default and
    // throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`hour_resource_id`": {
        return hour_resource_id;
      }

      case "`activity_id`": {
        return activity_id;
      }

      case "`resource_id`": {
        return resource_id;
      }

      case "`resource_type`": {
        return resource_type;
      }

      case "`source`": {
        return source;
      }

      case "`container_id`": {
        return container_id;
      }

      case "`tenant_id`": {
        return tenant_id;
      }

      case "`study_time`": {
        return study_time;
      }

      case "`document_extend`": {
        return document_extend;
      }

      case "`video_extend`": {
        return video_extend;
      }

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  /**
   * Lets a content provider resolve a column name to its property through getProperty, with the
   * same exception for unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter(){

    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };
}
