/*
 * Declares typed DBFlow properties for the six columns of pager_result_user_study_unit_vo_1 and a
 * lookup from column name to property. The adapter relies on getAllColumnProperties and
 * getProperty, and PROPERTY_CONVERTER gives a content provider the same lookup. Names are
 * backtick-quoted before matching.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class PagerResultUserStudyUnitVo_Table {
  /**
   * Typed as a list of objects, but the column holds the text made by the adapter's
   * ObjectListConverter.
   */
  public static final Property<List<Object>> items = new Property<List<Object>>(PagerResultUserStudyUnitVo.class, "items");

  public static final IntProperty count = new IntProperty(PagerResultUserStudyUnitVo.class, "count");

  public static final Property<String> did = new Property<String>(PagerResultUserStudyUnitVo.class, "did");

  /**
   * A boxed Integer, not IntProperty, so conditions can compare against a null id, as the
   * adapter's primary condition does for unsaved models.
   */
  public static final Property<Integer> id = new Property<Integer>(PagerResultUserStudyUnitVo.class, "id");

  public static final Property<String> status = new Property<String>(PagerResultUserStudyUnitVo.class, "status");

  public static final Property<String> unitType = new Property<String>(PagerResultUserStudyUnitVo.class, "unitType");

  public static final IProperty[] getAllColumnProperties() {
    // A new array each call in declaration order, which differs from the compiled insert order
    // where id comes first; binding does not rely on this array.
    return new IProperty[]{items,count,did,id,status,unitType};
  }

  /**
   * Delegates to getProperty, so a content provider resolves names exactly as the adapter does.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
	@Override
	public IProperty fromName(String name) {
		return com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo_Table.getProperty(name);
	}
  };

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded adds backticks only when absent, so "unitType" and "`unitType`" both match.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
     switch(columnName) {
      case "`items`": {
         return items;
      }
      case "`count`": {
         return count;
      }
      case "`did`": {
         return did;
      }
      case "`id`": {
         return id;
      }
      case "`status`": {
         return status;
      }
      case "`unitType`": {
         return unitType;
      }

      // Any name that is not one of these six columns throws IllegalArgumentException.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
