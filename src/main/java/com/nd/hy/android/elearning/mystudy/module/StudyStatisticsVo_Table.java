/*
 * Holds the column Property constants for the `study_statistics_vos` table and resolves a column
 * name back to its Property. StudyStatisticsVo_Adapter uses these constants to build ContentValues
 * keys and WHERE clauses. PROPERTY_CONVERTER exposes the same name lookup to DBFlow's
 * content-provider support.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class StudyStatisticsVo_Table {
  public static final Property<List<StudyStatisticsConfigVos>> study_statistics_config_vos = new Property<List<StudyStatisticsConfigVos>>(StudyStatisticsVo.class, "study_statistics_config_vos");

  public static final Property<String> user_id = new Property<String>(StudyStatisticsVo.class, "user_id");

  /**
   * Delegates to getProperty, so a content provider and the adapter resolve names with identical
   * rules and fail in the same way.
   */
  public final static BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return StudyStatisticsVo_Table.getProperty(name);
    }
  };

  /**
   * Returns a new array on each call, in the same order as the adapter's column list.
   */
  public static final IProperty[] getAllColumnProperties() {
    IProperty[] result = new IProperty[2];
    result[0] = study_statistics_config_vos;
    result[1] = user_id;
    return result;
  }

  public static BaseProperty getProperty(String quotedName) {
    // quoteIfNeeded adds backquotes when they are missing, so "user_id" and "`user_id`" both
    // match. Any other name reaches the default branch and throws.
    switch (QueryBuilder.quoteIfNeeded(quotedName)) {
      case "`study_statistics_config_vos`": {
        return study_statistics_config_vos;
      }
      case "`user_id`": {
        return user_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
