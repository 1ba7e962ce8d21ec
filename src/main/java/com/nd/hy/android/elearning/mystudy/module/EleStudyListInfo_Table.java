/*
 * Declares the typed column properties of the `learninglist` table and resolves a column name to
 * its property. items is typed as a list of EleStudyListItem, although the adapter stores it as
 * TEXT through a converter. getProperty accepts quoted or bare names and throws on any other name.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class EleStudyListInfo_Table {
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
      @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
    };

  public static final Property<Integer> count =
            new Property<Integer>(EleStudyListInfo.class, "count");

  /**
   * The property carries the model's list type, while the stored value is the converter's string.
   */
  public final static Property<List<EleStudyListItem>> items =
          new Property<List<EleStudyListItem>>(EleStudyListInfo.class, "items");

  public static final Property<String> user_id =
            new Property<String>(EleStudyListInfo.class, "user_id");

  /**
   * An IntProperty, so the eq call in the adapter's key clause takes the model's int status
   * directly.
   */
  public static final IntProperty status =
            new IntProperty(EleStudyListInfo.class, "status");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[] {count,items,user_id,status};
  }

  public static BaseProperty getProperty(String columnName) {
    // A bare "status" is quoted to "`status`" before the switch, so both spellings resolve to the
    // same property.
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

}
