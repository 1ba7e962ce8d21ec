/*
 * Declares typed DBFlow properties for the four columns of pager_result_registrations and a
 * name-to-property lookup. The adapter uses getAllColumnProperties and getProperty, and
 * PROPERTY_CONVERTER gives a content provider the same lookup. Names are quoted before matching,
 * and unknown names throw.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class PagerResultRegistrations_Table {
  public static final IntProperty count = new IntProperty(PagerResultRegistrations.class, "count");

  /**
   * Typed as a Registration list, but the column holds the text made by the adapter's
   * Registration.ListConverter.
   */
  public static final Property<List<Registration>> items = new Property<List<Registration>>(PagerResultRegistrations.class, "items");

  /**
   * Used by the adapter's primary-key condition, so a row is found by user id.
   */
  public static final Property<String> user_id = new Property<String>(PagerResultRegistrations.class, "user_id");

  public static final IntProperty status = new IntProperty(PagerResultRegistrations.class, "status");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{count,items,user_id,status};
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
	@Override
	public IProperty fromName(String name) {
		return com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations_Table.getProperty(name);
	}
  };

  public static BaseProperty getProperty(String columnName) {
    // Adds backticks when missing, so plain and quoted names match the same cases.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
     switch(columnName) {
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

      // A name outside these four columns throws IllegalArgumentException instead of returning
      // null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
