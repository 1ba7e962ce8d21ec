/*
 * Declares the four typed column properties of the TrainActionRule table and resolves a column
 * name to its property, both directly and through a content-provider converter.
 */
package com.nd.hy.e.train.certification.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class TrainActionRule_Table {
  public static final Property<String> id = new Property<String>(TrainActionRule.class, "id");

  public static final Property<String> user_id = new Property<String>(TrainActionRule.class, "user_id");

  public static final Property<Boolean> result = new Property<Boolean>(TrainActionRule.class, "result");

  /**
   * Typed as TrainAction, though the column itself holds the text produced by the adapter's
   * converter.
   */
  public static final Property<TrainActionRule.TrainAction> course_action = new Property<TrainActionRule.TrainAction>(TrainActionRule.class, "course_action");

  /**
   * Returns a new array on each call, in the same order as the columns of the insert query.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,user_id,result,course_action};
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String propertyName) {
      return getProperty(propertyName);
    }
  };

  /**
   * Quotes the name first, so "id" and "`id`" both resolve to the same property; any other name
   * throws IllegalArgumentException, and PROPERTY_CONVERTER above passes that exception on.
   */
  public static BaseProperty getProperty(String propertyName) {
    final String quoted = QueryBuilder.quoteIfNeeded(propertyName);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`result`": {
        return result;
      }
      case "`course_action`": {
        return course_action;
      }
      default:
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
