/*
 * Static column descriptors for the `Prepare` table, one for each of its five columns.
 * Prepare_Adapter uses them for key conditions, cursor keys and lookups by name. getProperty maps
 * a column name to its descriptor, and PROPERTY_CONVERTER offers that same lookup to DBFlow's
 * content-provider layer.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class Prepare_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
                      @Override
                      public IProperty fromName(String name) {
                      return Prepare_Table.getProperty(name);
                      }
                      };

  public static final Property<Paper> paper = new Property<Paper>(Prepare.class, "paper");

  public static final Property<List<Question>> question = new Property<List<Question>>(Prepare.class, "question");

  public static final Property<String> user_id = new Property<String>(Prepare.class, "user_id");

  public static final Property<String> exam_session_id = new Property<String>(Prepare.class, "exam_session_id");

  public static final LongProperty update_time = new LongProperty(Prepare.class, "update_time");

  public static final IProperty[] getAllColumnProperties() {
    // The array order matches the adapter's binding order and the column list in the insert SQL.
    return new IProperty[]{paper,question,user_id,exam_session_id,update_time};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is quoted first so that both paper and `paper` reach the backticked case labels.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`paper`": {
        return paper;
      }
      case "`question`": {
        return question;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`exam_session_id`": {
        return exam_session_id;
      }
      case "`update_time`": {
        return update_time;
      }
      default: {
        // Any name that is not one of the five columns ends up here, including a column name from
        // another table.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
