/*
 * Holds one DBFlow column descriptor for each column of the ResourceTypeVo table, for use in typed
 * queries. getAllColumnProperties lists them in the same order the adapter's INSERT statement
 * uses. getProperty maps a column name, quoted or not, back to its descriptor. PROPERTY_CONVERTER
 * exposes that same lookup to DBFlow's content-provider support, so an unknown name throws there
 * too.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class ResourceTypeVo_Table {
  /**
   * Sends every name lookup to getProperty, so an unknown column name throws
   * IllegalArgumentException here as well.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return getProperty(name);
    }
  };

  public static final Property<String> update_time = new Property<String>(ResourceTypeVo.class, "update_time");

  public static final Property<String> create_time = new Property<String>(ResourceTypeVo.class, "create_time");

  public static final Property<String> group_name = new Property<String>(ResourceTypeVo.class, "group_name");

  /**
   * The descriptor is typed Boolean, but the adapter stores the value as INTEGER 1 or 0.
   */
  public static final Property<Boolean> display = new Property<Boolean>(ResourceTypeVo.class, "display");

  /**
   * The descriptor is typed as the list, but the column itself holds the converter's TEXT form.
   */
  public static final Property<List<UnitBusinessTypesItem>> unit_business_types = new Property<List<UnitBusinessTypesItem>>(ResourceTypeVo.class, "unit_business_types");

  /**
   * The id uses IntProperty because it is the integer primary key that the adapter's eq condition
   * compares against.
   */
  public static final IntProperty id = new IntProperty(ResourceTypeVo.class, "id");

  public static final Property<String> title = new Property<String>(ResourceTypeVo.class, "title");

  public static final Property<String> platform = new Property<String>(ResourceTypeVo.class, "platform");

  public static final Property<String> type_code = new Property<String>(ResourceTypeVo.class, "type_code");

  public static final IProperty[] getAllColumnProperties() {
    // Returns a fresh array on each call, listing the nine columns in the order used by the INSERT
    // text and the statement binding.
    return new IProperty[]{update_time,create_time,group_name,display,unit_business_types,id,title,platform,type_code};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded adds backticks, so a plain name and an already quoted name reach the same
    // case. The match is case-sensitive, so a name such as Title falls through to the exception.
    String quotedColumnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(quotedColumnName){
      case "`update_time`":return update_time;
      case "`create_time`":return create_time;
      case "`group_name`":return group_name;
      case "`display`":return display;
      case "`unit_business_types`":return unit_business_types;
      case "`id`":return id;
      case "`title`":return title;
      case "`platform`":return platform;
      case "`type_code`":return type_code;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
