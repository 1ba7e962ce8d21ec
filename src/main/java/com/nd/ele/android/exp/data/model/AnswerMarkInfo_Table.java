/*
 * Describes the columns of the AnswerMarkInfo table as DBFlow property objects, used to build
 * typed queries and to map a column name back to its property. getAllColumnProperties lists the
 * five columns in table order, and PROPERTY_CONVERTER hands names to getProperty so a content
 * provider resolves them the same way.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class AnswerMarkInfo_Table {
  public static final LongProperty primary_id = new LongProperty(AnswerMarkInfo.class, "primary_id");

  public static final Property<String> question_id = new Property<String>(AnswerMarkInfo.class, "question_id");

  public static final Property<String> session_id = new Property<String>(AnswerMarkInfo.class, "session_id");

  public static final Property<String> user_id = new Property<String>(AnswerMarkInfo.class, "user_id");

  public static final Property<Boolean> mark = new Property<Boolean>(AnswerMarkInfo.class, "mark");

  /**
   * Builds a new array on each call, ordered primary_id, question_id, session_id, user_id, mark.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{primary_id,question_id,session_id,user_id,mark};
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
		@Override
		public IProperty fromName(String name) {
			return getProperty(name);
        }
  };

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets a bare name such as user_id match the backticked case labels. Any name
    // outside these five columns throws IllegalArgumentException.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`primary_id`": {
          return primary_id;
      }
      case "`question_id`": {
          return question_id;
      }
      case "`session_id`": {
          return session_id;
      }
      case "`user_id`": {
          return user_id;
      }
      case "`mark`": {
          return mark;
      }
      default:
          throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
