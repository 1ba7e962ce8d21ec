/*
 * Maps SearchKeywordHistory objects to and from rows of the ele_search_keyword table, which has
 * the columns userId, keyword and id. Writes fill ContentValues by key or bind the three statement
 * parameters in the order of the INSERT text. loadFromCursor reads the columns back by name. The
 * id is a public nullable Long field read and written directly, not through a getter. It is the
 * primary key used by the existence check.
 */
package com.nd.hy.android.elearning.mystudy.module;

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

public final class SearchKeywordHistory_Adapter extends ModelAdapter<SearchKeywordHistory> {
  public SearchKeywordHistory_Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SearchKeywordHistory> getModelClass() {
    return SearchKeywordHistory.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return SearchKeywordHistory_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SearchKeywordHistory model) {
    // A null field is written as an explicit SQL NULL, so every key is present in the
    // ContentValues.
    if (model.getUserId() != null) {
      values.put(SearchKeywordHistory_Table.userId.getCursorKey(), model.getUserId());
    } else {
      values.putNull(SearchKeywordHistory_Table.userId.getCursorKey());
    }

    if (model.getKeyword() != null) {
      values.put(SearchKeywordHistory_Table.keyword.getCursorKey(), model.getKeyword());
    } else {
      values.putNull(SearchKeywordHistory_Table.keyword.getCursorKey());
    }

    // The id is read from the public field. A null id is written as NULL rather than left out of
    // the ContentValues.
    if (model.id != null) {
      values.put(SearchKeywordHistory_Table.id.getCursorKey(), model.id);
    } else {
      values.putNull(SearchKeywordHistory_Table.id.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, SearchKeywordHistory model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SearchKeywordHistory model,
      int start) {
    // Indices start+1 to start+3 follow the column order userId, keyword, id in the INSERT text.
    if (model.getUserId() != null) {
      statement.bindString(start + 1, model.getUserId());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getKeyword() != null) {
      statement.bindString(start + 2, model.getKeyword());
    } else {
      statement.bindNull(start + 2);
    }

    // The null check comes before bindLong because unboxing a null Long would throw.
    if (model.id != null) {
      statement.bindLong(start + 3, model.id);
    } else {
      statement.bindNull(start + 3);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SearchKeywordHistory model) {
    // An offset of 0 binds userId, keyword and id to placeholders 1, 2 and 3.
    int start = 0;
    bindToInsertStatement(statement, model, start);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SearchKeywordHistory model) {
    // A column that is missing or NULL clears the matching field, so a reused model keeps no old
    // values.
    int index_userId= cursor.getColumnIndex("userId");
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }
    int index_keyword= cursor.getColumnIndex("keyword");
    if(index_keyword != -1 && !cursor.isNull(index_keyword)) {
      model.setKeyword(cursor.getString(index_keyword));
    } else {
      model.setKeyword(null);
    }
    int index_id= cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      // The id is read as a long and boxed into the field. A NULL or missing id stays null, unlike
      // ResourceTypeVo, which falls back to 0.
      model.id = cursor.getLong(index_id);
    } else {
      model.id = null;
    }
  }

  @Override
  public final boolean exists(SearchKeywordHistory model, DatabaseWrapper wrapper) {
    // Looks for an existing row by counting the rows that match the model's id.
    return new Select(Method.count()).from(SearchKeywordHistory.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SearchKeywordHistory model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(SearchKeywordHistory_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final SearchKeywordHistory newInstance() {
    return new SearchKeywordHistory();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return SearchKeywordHistory_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ele_search_keyword`(`userId`,`keyword`,`id`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because id is declared INTEGER and is the only primary key, SQLite treats it as the rowid.
    // An insert that binds NULL for id therefore gets a newly assigned id.
    return "CREATE TABLE IF NOT EXISTS `ele_search_keyword`(`userId` TEXT,`keyword` TEXT,`id` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ele_search_keyword`(`userId`,`keyword`,`id`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ele_search_keyword`";
  }
}
