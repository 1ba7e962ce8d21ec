/*
 * Holds the typed column properties of the search_tag table that queries and the adapter refer to,
 * and resolves a column name to its property. The property converter passes names through
 * getProperty, so content-provider lookups and direct callers share one lookup. The column array
 * and the switch list the same six columns.
 */
package com.nd.hy.android.search.tag.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class SearchTag_Table {
  /**
   * Lets a content provider turn a column name from a request into a property through getProperty,
   * inheriting its exception for unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
  @Override
  public IProperty fromName(String name) {
    return getProperty(name);
  }
  };

  public static final Property<String> _id = new Property<String>(SearchTag.class, "_id");

  public static final Property<String> custom_id = new Property<String>(SearchTag.class, "custom_id");

  public static final Property<String> parent_id = new Property<String>(SearchTag.class, "parent_id");

  public static final IntProperty sort_number = new IntProperty(SearchTag.class, "sort_number");

  public static final Property<String> title = new Property<String>(SearchTag.class, "title");

  /**
   * Declared as a list-typed property, although the stored form is the TEXT string produced by the
   * adapter's converter.
   */
  public static final Property<List<SearchTag.SearchTagChild>> children = new Property<List<SearchTag.SearchTagChild>>(SearchTag.class, "children");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{_id,custom_id,parent_id,sort_number,title,children};
  }

  public static BaseProperty getProperty(String columnName) {
    // Names are quoted first so that title and `title` both reach the backticked case labels. Any
    // other name, including a column of a different table, throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`_id`": {
        return _id;
        }
      case "`custom_id`": {
        return custom_id;
        }
      case "`parent_id`": {
        return parent_id;
        }
      case "`sort_number`": {
        return sort_number;
        }
      case "`title`": {
        return title;
        }
      case "`children`": {
        return children;
        }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
  }
}
