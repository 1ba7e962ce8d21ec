/*
 * Maps the seven column names of the MyStudyStatusCountVo table to typed DBFlow property objects,
 * so queries can name its columns without raw strings. Six integer status counters and the text
 * column did are declared as static constants. getProperty turns a column name, quoted or not,
 * back into its constant, and PROPERTY_CONVERTER exposes that same lookup to a DBFlow content
 * provider.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MyStudyStatusCountVo_Table {
  /**
   * Each IntProperty is bound to its owning model class and the exact column name used in SQL, so
   * conditions built from it target this table.
   */
  public static final IntProperty checking_count = new IntProperty(MyStudyStatusCountVo.class, "checking_count");

  public static final IntProperty enrolling_count = new IntProperty(MyStudyStatusCountVo.class, "enrolling_count");

  public static final IntProperty studying_count = new IntProperty(MyStudyStatusCountVo.class, "studying_count");

  public static final IntProperty finish_count = new IntProperty(MyStudyStatusCountVo.class, "finish_count");

  public static final IntProperty require_course_count = new IntProperty(MyStudyStatusCountVo.class, "require_course_count");

  public static final IntProperty studying_require_course_count = new IntProperty(MyStudyStatusCountVo.class, "studying_require_course_count");

  public static final Property<String> did = new Property<String>(MyStudyStatusCountVo.class, "did");

  /**
   * Builds a new array on every call, listing the columns in declaration order.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{checking_count,enrolling_count,studying_count,finish_count,require_course_count,studying_require_course_count,did};
  }

  /**
   * Lets BaseContentProvider resolve a column name to its property by delegating to getProperty,
   * so both paths accept the same names and fail the same way.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
	@Override
	public IProperty fromName(String name) {
		return com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo_Table.getProperty(name);
	}
  };

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps an unquoted name in backticks and leaves a quoted one alone, so "did"
    // and "`did`" both reach the same case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
     switch(columnName) {
      case "`checking_count`": {
         return checking_count;
      }
      case "`enrolling_count`": {
         return enrolling_count;
      }
      case "`studying_count`": {
         return studying_count;
      }
      case "`finish_count`": {
         return finish_count;
      }
      case "`require_course_count`": {
         return require_course_count;
      }
      case "`studying_require_course_count`": {
         return studying_require_course_count;
      }
      case "`did`": {
         return did;
      }

      // Any name that is not one of this table's seven columns ends here, so a column from another
      // table fails at once instead of returning a wrong property.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
