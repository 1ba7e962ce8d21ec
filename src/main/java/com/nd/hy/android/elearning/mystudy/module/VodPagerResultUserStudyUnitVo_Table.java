/*
 * Holds one static DBFlow property for each column of the vod_pager_result_userstudy_unitvo table
 * and resolves column names to those properties. getProperty serves both the adapter's getProperty
 * and PROPERTY_CONVERTER, so a content provider turns a column name into a property the same way
 * the adapter does.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final  class VodPagerResultUserStudyUnitVo_Table {
  /**
   * Typed as the list of units, although the column itself stores the converter's TEXT form.
   */
  public static final Property<List<VodUserStudyUnitVo>> items = new Property<List<VodUserStudyUnitVo>>(VodPagerResultUserStudyUnitVo.class, "items");
  public static final IntProperty count = new IntProperty(VodPagerResultUserStudyUnitVo.class, "count");
  public static final Property<String> did = new Property<String>(VodPagerResultUserStudyUnitVo.class, "did");
  public static final Property<Integer> id = new Property<Integer>(VodPagerResultUserStudyUnitVo.class, "id");
  public static final Property<String> status = new Property<String>(VodPagerResultUserStudyUnitVo.class, "status");
  public static final Property<String> unitType = new Property<String>(VodPagerResultUserStudyUnitVo.class, "unitType");
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
          @Override
          public IProperty fromName(String name) {
              return VodPagerResultUserStudyUnitVo_Table.getProperty(name);
          }
      };
  /**
   * Returns a new array on each call, in the same column order as the CREATE TABLE statement; the
   * compiled INSERT string differs and puts id first.
   */
  public static final IProperty[] getAllColumnProperties() {
      return new IProperty[]{items, count,did, id, status, unitType};
    }
    public static BaseProperty getProperty(String columnName) {
      // Quoting first lets both status and `status` reach the same case. Matching is
      // case-sensitive, so a name such as unittype falls to the default branch and throws
      // IllegalArgumentException.
      columnName = QueryBuilder.quoteIfNeeded(columnName);
      switch (columnName) {
        case "`items`":{
            return items;
        }
        case "`count`":{
            return count;
        }
        case "`did`":{
            return did;
        }
        case "`id`":{
            return id;
        }
        case "`status`":{
            return status;
        }
        case "`unitType`":{
            return unitType;
        }
        default:{
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
  }
}
