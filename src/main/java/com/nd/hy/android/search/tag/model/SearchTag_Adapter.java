/*
 * Maps SearchTag objects to and from rows of the search_tag SQLite table for DBFlow. Insert values
 * and statement bindings are filled from the model's getters, and cursor rows are read back
 * through its setters. The children list passes through SearchTagListConverter in both directions
 * and is stored as a TEXT column. Row identity is the custom_id primary key, which exists and the
 * primary condition clause both rely on. The column order of the INSERT strings must match the
 * binding positions.
 */
package com.nd.hy.android.search.tag.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class SearchTag_Adapter extends ModelAdapter<SearchTag> {
  /**
   * One converter instance is shared by every bind and load call on this adapter; it turns the
   * children list into the string stored in the children column and back again.
   */
  private final SearchTag.SearchTagListConverter typeConverterSearchTagListConverter = new SearchTag.SearchTagListConverter();

  public SearchTag_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SearchTag> getModelClass() {
    return SearchTag.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return SearchTag_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SearchTag model) {
    if (model.getTagId() != null) {
      values.put(SearchTag_Table._id.getCursorKey(), model.getTagId());
    } else {
      values.putNull(SearchTag_Table._id.getCursorKey());
    }
    if (model.getCustomId() != null) {
      values.put(SearchTag_Table.custom_id.getCursorKey(), model.getCustomId());
    } else {
      values.putNull(SearchTag_Table.custom_id.getCursorKey());
    }
    if (model.getParentId() != null) {
      values.put(SearchTag_Table.parent_id.getCursorKey(), model.getParentId());
    } else {
      values.putNull(SearchTag_Table.parent_id.getCursorKey());
    }
    // sortNumber is written without any null check, unlike the String fields around it.
    values.put(SearchTag_Table.sort_number.getCursorKey(), model.getSortNumber());
    if (model.getTitle() != null) {
      values.put(SearchTag_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(SearchTag_Table.title.getCursorKey());
    }
    // children is converted first and is only written when both the list and its converted string
    // are non-null; if either is null the column gets NULL.
    String refchildren = null;
    if (model.getChildren() != null) {
       refchildren = typeConverterSearchTagListConverter.getDBValue(model.getChildren());
    }
    if (refchildren != null) {
      values.put(SearchTag_Table.children.getCursorKey(), refchildren);
    } else {
      values.putNull(SearchTag_Table.children.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, SearchTag model) {
    // Updates reuse the insert mapping, so both produce values for every column, including the
    // custom_id key.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SearchTag model, int start) {
    if (model.getTagId() != null) {
      statement.bindString(1 + start, model.getTagId());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getCustomId() != null) {
      statement.bindString(2 + start, model.getCustomId());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getParentId() != null) {
      statement.bindString(3 + start, model.getParentId());
    } else {
      statement.bindNull(3 + start);
    }
    statement.bindLong(4 + start, model.getSortNumber());
    if (model.getTitle() != null) {
      statement.bindString(5 + start, model.getTitle());
    } else {
      statement.bindNull(5 + start);
    }
    String refchildren = null;
    if (model.getChildren() != null) {
       refchildren = typeConverterSearchTagListConverter.getDBValue(model.getChildren());
    }
    if (refchildren != null) {
      statement.bindString(6 + start, refchildren);
    } else {
      statement.bindNull(6 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SearchTag model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SearchTag model) {
    int index__id = cursor.getColumnIndex("_id");
    if(index__id != -1 && !cursor.isNull(index__id)) {
      model.setTagId(cursor.getString(index__id));
    } else {
      model.setTagId(null);
    }
    int indexcustomId = cursor.getColumnIndex("custom_id");
    if(indexcustomId != -1 && !cursor.isNull(indexcustomId)) {
      model.setCustomId(cursor.getString(indexcustomId));
    } else {
      model.setCustomId(null);
    }
    int indexparentId = cursor.getColumnIndex("parent_id");
    if(indexparentId != -1 && !cursor.isNull(indexparentId)) {
      model.setParentId(cursor.getString(indexparentId));
    } else {
      model.setParentId(null);
    }
    int indexsortNumber = cursor.getColumnIndex("sort_number");
    if(indexsortNumber != -1 && !cursor.isNull(indexsortNumber)) {
      model.setSortNumber(cursor.getInt(indexsortNumber));
    } else {
      model.setSortNumber(0);
    }
    int indextitle = cursor.getColumnIndex("title");
    if(indextitle != -1 && !cursor.isNull(indextitle)) {
      model.setTitle(cursor.getString(indextitle));
    } else {
      model.setTitle(null);
    }
    int indexchildren = cursor.getColumnIndex("children");
    if(indexchildren != -1 && !cursor.isNull(indexchildren)) {
      // The stored string is turned back into a list of SearchTagChild by the same converter that
      // wrote it.
      model.setChildren(typeConverterSearchTagListConverter.getModelValue(cursor.getString(indexchildren)));
    } else {
      model.setChildren(null);
    }
  }

  @Override
  public final boolean exists(SearchTag model, DatabaseWrapper wrapper) {
    // Counts the rows whose custom_id equals the model's and reports existence when that count is
    // above zero.
    return new Select(Method.count())
    .from(SearchTag.class)
    .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SearchTag model) {
    // Row identity uses only custom_id, matching the PRIMARY KEY in the creation query; _id is an
    // ordinary column with no unique constraint.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(SearchTag_Table.custom_id.eq(model.getCustomId()));
    return clause;
  }

  @Override
  public final SearchTag newInstance() {
    return new SearchTag();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return SearchTag_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as the insert query, so compiled and plain inserts bind their parameters in the
    // same positions.
    return "INSERT INTO `search_tag`(`_id`,`custom_id`,`parent_id`,`sort_number`,`title`,`children`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `search_tag`(`_id` TEXT,`custom_id` TEXT,`parent_id` TEXT,`sort_number` INTEGER,`title` TEXT,`children` TEXT, PRIMARY KEY(`custom_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `search_tag`(`_id`,`custom_id`,`parent_id`,`sort_number`,`title`,`children`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks so it can be embedded directly in SQL.
    return "`search_tag`";
  }
}
