/*
 * Declares the two column properties of the ele_module_setting table for typed queries, and maps a
 * column name back to one of them. Both the adapter and content-provider lookups use these
 * mappings.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class EleModuleSettings_Table {

  public static final Property<List<EleMyStudySetting>> module_settings = new Property<List<EleMyStudySetting>>(EleModuleSettings.class, "module_settings");

  public static final Property<String> user_id = new Property<>(EleModuleSettings.class, "user_id");

  public static final IProperty[] getAllColumnProperties() {
    // The order matches the column order of the adapter's insert statements.
    return new IProperty[]{
    module_settings,user_id};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets bare and backticked names hit the same case. Any other name, including a
    // column of another table, throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`module_settings`": {
        return module_settings;
      }
      case "`user_id`": {
        return user_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Hands getProperty to DBFlow's content-provider layer, so unknown names fail there with the
   * same exception.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return EleModuleSettings_Table.getProperty(name);
    }
  };
}
