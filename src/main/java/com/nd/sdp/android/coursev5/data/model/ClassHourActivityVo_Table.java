/*
 * Holds the typed column descriptors for class_hour_activity_info and resolves a column name to
 * its descriptor. The adapter uses these descriptors for its ContentValues keys and its
 * primary-key condition. getProperty serves both the adapter and content-provider lookups made
 * through PROPERTY_CONVERTER.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ClassHourActivityVo_Table {
  /**
   * The activity_id column holds the model's id and is the table's primary key.
   */
  public static final Property<String> activity_id = new Property<String>(ClassHourActivityVo.class, "activity_id");

  public static final Property<String> name = new Property<String>(ClassHourActivityVo.class, "name");

  public static final Property<String> cover = new Property<String>(ClassHourActivityVo.class, "cover");

  public static final Property<String> remark = new Property<String>(ClassHourActivityVo.class, "remark");

  public static final IntProperty study_time = new IntProperty(ClassHourActivityVo.class, "study_time");

  public static final Property<String> context_id = new Property<String>(ClassHourActivityVo.class, "context_id");

  public static final LongProperty tenant_id = new LongProperty(ClassHourActivityVo.class, "tenant_id");

  public static final Property<String> activity_set_id = new Property<String>(ClassHourActivityVo.class, "activity_set_id");

  public static final Property<String> activity_set_name = new Property<String>(ClassHourActivityVo.class, "activity_set_name");

  /**
   * Typed as ExtInfoBean although the column stores text; the adapter converts between the two.
   */
  public static final Property<ClassHourActivityVo.ExtInfoBean> ext_info = new Property<ClassHourActivityVo.ExtInfoBean>(ClassHourActivityVo.class, "ext_info");

  /**
   * Content-provider name lookups go through getProperty, so they accept the same names and fail
   * the same way on unknown ones.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return ClassHourActivityVo_Table.getProperty(name);
    }
  };

  /**
   * Builds a new array on each call, in the same order as the columns in the adapter's insert
   * query.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{activity_id,name,cover,remark,study_time,context_id,tenant_id,activity_set_id,activity_set_name,ext_info};
  }

  public static BaseProperty getProperty(String columnName) {
    // Names are brought to backtick-quoted form before the switch, so both name and `name` reach
    // the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`activity_id`":{
        return activity_id;
      }
      case "`name`":{
        return name;
      }
      case "`cover`":{
        return cover;
      }
      case "`remark`":{
        return remark;
      }
      case "`study_time`":{
        return study_time;
      }
      case "`context_id`":{
        return context_id;
      }
      case "`tenant_id`":{
        return tenant_id;
      }
      case "`activity_set_id`":{
        return activity_set_id;
      }
      case "`activity_set_name`":{
        return activity_set_name;
      }
      case "`ext_info`":{
        return ext_info;
      }
      // Any other name, including a column of a different table, throws instead of returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
