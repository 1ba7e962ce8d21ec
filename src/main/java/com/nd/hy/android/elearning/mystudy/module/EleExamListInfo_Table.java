/*
 * Declares the four column properties of the ele_mystudy_myexam_list table for building typed
 * DBFlow queries, and resolves a column name back to its property. getAllColumnProperties,
 * getProperty and the content-provider converter all draw on the same static fields, and the
 * adapter delegates to them.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class EleExamListInfo_Table {

  public static final Property<Integer> count = new Property<>(EleExamListInfo.class, "count");

  public static final Property<List<EleExamListItem>> items = new Property<List<EleExamListItem>>(EleExamListInfo.class, "items");

  public static final Property<String> user_id = new Property<>(EleExamListInfo.class, "user_id");

  /**
   * status uses IntProperty to match the model's primitive int, while the other columns use the
   * generic Property.
   */
  public static final IntProperty status = new IntProperty(EleExamListInfo.class, "status");

  public static final IProperty[] getAllColumnProperties() {
    // The order here matches the column order of the adapter's insert statements.
    return new IProperty[]{
    count,items,user_id,status};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is quoted before matching, so both status and `status` resolve to the same
    // property. Any other name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`count`": {
        return count;
      }
      case "`items`": {
        return items;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`status`": {
        return status;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return EleExamListInfo_Table.getProperty(name);
    }
  };
}
