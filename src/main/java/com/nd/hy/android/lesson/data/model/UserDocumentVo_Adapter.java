/*
 * Maps UserDocumentVo objects to and from rows of the `user_document_vo` SQLite table for DBFlow.
 * Writes take one of two paths: bindToInsertValues fills ContentValues by column key, and
 * bindToInsertStatement binds thirteen positional parameters whose order must match the column
 * list in getInsertStatementQuery and getCompiledStatementQuery. loadFromCursor is the read path,
 * filling an existing model column by column. A row is identified by the composite key `_id`,
 * `user_id` and `document_id`, which getPrimaryConditionClause turns into the WHERE clause that
 * exists uses. Column metadata and name lookup are delegated to UserDocumentVo_Table.
 */
package com.nd.hy.android.lesson.data.model;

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

public final class UserDocumentVo_Adapter extends ModelAdapter<UserDocumentVo> {
  /**
   * Hands the database definition to ModelAdapter, which ties this adapter to that database.
   */
  public UserDocumentVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserDocumentVo> getModelClass() {
    return UserDocumentVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // The array's order matches the INSERT column list and the parameter indexes used in
    // bindToInsertStatement.
    return UserDocumentVo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserDocumentVo model) {
    if (model.getId() != null) {
      values.put(UserDocumentVo_Table._id.getCursorKey(), model.getId());
    } else {
      values.putNull(UserDocumentVo_Table._id.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(UserDocumentVo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(UserDocumentVo_Table.user_id.getCursorKey());
    }
    if (model.getDocumentId() != null) {
      values.put(UserDocumentVo_Table.document_id.getCursorKey(), model.getDocumentId());
    } else {
      values.putNull(UserDocumentVo_Table.document_id.getCursorKey());
    }
    // int and long fields have no null branch, so an unset field is stored as 0, never as NULL.
    values.put(UserDocumentVo_Table.player_pos.getCursorKey(), model.getPlayerPos());
    values.put(UserDocumentVo_Table.cost_seconds.getCursorKey(), model.getCostSeconds());
    values.put(UserDocumentVo_Table.watched_distinct_pages.getCursorKey(), model.getWatchedDistinctPages());
    values.put(UserDocumentVo_Table.watched_total_pages.getCursorKey(), model.getWatchedTotalPages());
    if (model.getWatchedData() != null) {
      values.put(UserDocumentVo_Table.watched_data.getCursorKey(), model.getWatchedData());
    } else {
      values.putNull(UserDocumentVo_Table.watched_data.getCursorKey());
    }
    values.put(UserDocumentVo_Table.watched_new_pages.getCursorKey(), model.getWatchedNewPages());
    if (model.getCreateTime() != null) {
      values.put(UserDocumentVo_Table.create_time.getCursorKey(), model.getCreateTime());
    } else {
      values.putNull(UserDocumentVo_Table.create_time.getCursorKey());
    }
    if (model.getUpdateTime() != null) {
      values.put(UserDocumentVo_Table.update_time.getCursorKey(), model.getUpdateTime());
    } else {
      values.putNull(UserDocumentVo_Table.update_time.getCursorKey());
    }
    values.put(UserDocumentVo_Table.project_id.getCursorKey(), model.getProjectId());
    if (model.getContextId() != null) {
      values.put(UserDocumentVo_Table.context_id.getCursorKey(), model.getContextId());
    } else {
      values.putNull(UserDocumentVo_Table.context_id.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserDocumentVo model) {
    // Update values use the same mapping, so an update writes all thirteen columns, including the
    // three key columns.
    bindToInsertValues(values, model);
  }

  /**
   * Each parameter index is its column position plus start. SQLite parameters are 1-based, so with
   * start 0 `_id` binds at 1 and `context_id` at 13; with start 2 they would bind at 3 and 15.
   * Reordering these binds without changing the query strings would put values into the wrong
   * columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserDocumentVo model,
      int start) {
    if (model.getId() != null) {
      statement.bindString(1 + start, model.getId());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getUserId() != null) {
      statement.bindString(2 + start, model.getUserId());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getDocumentId() != null) {
      statement.bindString(3 + start, model.getDocumentId());
    } else {
      statement.bindNull(3 + start);
    }
    // int getters are widened to long for bindLong, matching the INTEGER column affinity.
    statement.bindLong(4 + start, model.getPlayerPos());
    statement.bindLong(5 + start, model.getCostSeconds());
    statement.bindLong(6 + start, model.getWatchedDistinctPages());
    statement.bindLong(7 + start, model.getWatchedTotalPages());
    if (model.getWatchedData() != null) {
      statement.bindString(8 + start, model.getWatchedData());
    } else {
      statement.bindNull(8 + start);
    }
    statement.bindLong(9 + start, model.getWatchedNewPages());
    if (model.getCreateTime() != null) {
      statement.bindString(10 + start, model.getCreateTime());
    } else {
      statement.bindNull(10 + start);
    }
    if (model.getUpdateTime() != null) {
      statement.bindString(11 + start, model.getUpdateTime());
    } else {
      statement.bindNull(11 + start);
    }
    // project_id is a long field, so it is bound without narrowing.
    statement.bindLong(12 + start, model.getProjectId());
    if (model.getContextId() != null) {
      statement.bindString(13 + start, model.getContextId());
    } else {
      statement.bindNull(13 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserDocumentVo model) {
    // Passing 0 makes binding start at parameter 1, which fits the standalone INSERT statement.
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Columns are looked up by name, so a cursor with a partial projection still loads. A missing or
   * NULL column resets a String field to null and a numeric field to 0, overwriting whatever a
   * reused model held before.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, UserDocumentVo model) {
    int index__id = cursor.getColumnIndex("_id");
    // getColumnIndex returns -1 when the column is not in the cursor's projection.
    if(index__id != -1 && !cursor.isNull(index__id)) {
      model.setId(cursor.getString(index__id));
    } else {
      model.setId(null);
    }
    int index_user_id = cursor.getColumnIndex("user_id");
    if(index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUserId(cursor.getString(index_user_id));
    } else {
      model.setUserId(null);
    }
    int index_document_id = cursor.getColumnIndex("document_id");
    if(index_document_id != -1 && !cursor.isNull(index_document_id)) {
      model.setDocumentId(cursor.getString(index_document_id));
    } else {
      model.setDocumentId(null);
    }
    int index_player_pos = cursor.getColumnIndex("player_pos");
    if(index_player_pos != -1 && !cursor.isNull(index_player_pos)) {
      model.setPlayerPos(cursor.getInt(index_player_pos));
    } else {
      model.setPlayerPos(0);
    }
    int index_cost_seconds = cursor.getColumnIndex("cost_seconds");
    if(index_cost_seconds != -1 && !cursor.isNull(index_cost_seconds)) {
      model.setCostSeconds(cursor.getInt(index_cost_seconds));
    } else {
      model.setCostSeconds(0);
    }
    int index_watched_distinct_pages = cursor.getColumnIndex("watched_distinct_pages");
    if(index_watched_distinct_pages != -1 && !cursor.isNull(index_watched_distinct_pages)) {
      model.setWatchedDistinctPages(cursor.getInt(index_watched_distinct_pages));
    } else {
      model.setWatchedDistinctPages(0);
    }
    int index_watched_total_pages = cursor.getColumnIndex("watched_total_pages");
    if(index_watched_total_pages != -1 && !cursor.isNull(index_watched_total_pages)) {
      model.setWatchedTotalPages(cursor.getInt(index_watched_total_pages));
    } else {
      model.setWatchedTotalPages(0);
    }
    int index_watched_data = cursor.getColumnIndex("watched_data");
    if(index_watched_data != -1 && !cursor.isNull(index_watched_data)) {
      model.setWatchedData(cursor.getString(index_watched_data));
    } else {
      model.setWatchedData(null);
    }
    int index_watched_new_pages = cursor.getColumnIndex("watched_new_pages");
    if(index_watched_new_pages != -1 && !cursor.isNull(index_watched_new_pages)) {
      model.setWatchedNewPages(cursor.getInt(index_watched_new_pages));
    } else {
      model.setWatchedNewPages(0);
    }
    int index_create_time = cursor.getColumnIndex("create_time");
    if(index_create_time != -1 && !cursor.isNull(index_create_time)) {
      model.setCreateTime(cursor.getString(index_create_time));
    } else {
      model.setCreateTime(null);
    }
    int index_update_time = cursor.getColumnIndex("update_time");
    if(index_update_time != -1 && !cursor.isNull(index_update_time)) {
      model.setUpdateTime(cursor.getString(index_update_time));
    } else {
      model.setUpdateTime(null);
    }
    int index_project_id = cursor.getColumnIndex("project_id");
    if(index_project_id != -1 && !cursor.isNull(index_project_id)) {
      // Read with getLong to keep the full 64-bit value; the other numeric columns are read with
      // getInt.
      model.setProjectId(cursor.getLong(index_project_id));
    } else {
      model.setProjectId(0);
    }
    int index_context_id = cursor.getColumnIndex("context_id");
    if(index_context_id != -1 && !cursor.isNull(index_context_id)) {
      model.setContextId(cursor.getString(index_context_id));
    } else {
      model.setContextId(null);
    }
  }

  @Override
  public final boolean exists(UserDocumentVo model, DatabaseWrapper wrapper) {
    // Counts rows that match all three key columns. A count of 1 or more returns true.
    return new Select(Method.count()).from(UserDocumentVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserDocumentVo model) {
    // The three key parts are joined with AND, so a row matches only when `_id`, `user_id` and
    // `document_id` all match.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(UserDocumentVo_Table._id.eq(model.getId()));
    clause.and(UserDocumentVo_Table.user_id.eq(model.getUserId()));
    clause.and(UserDocumentVo_Table.document_id.eq(model.getDocumentId()));
    return clause;
  }

  @Override
  public final UserDocumentVo newInstance() {
    return new UserDocumentVo();
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted so it can be placed straight into SQL.
    return "`user_document_vo`";
  }

  @Override
  public final BaseProperty getProperty(String key) {
    // Lookup goes through UserDocumentVo_Table.getProperty, which throws IllegalArgumentException
    // for an unknown column.
    return UserDocumentVo_Table.getProperty(key);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is a plain INSERT with no conflict clause, so inserting a row whose composite key
    // already exists fails SQLite's primary key constraint.
    return "INSERT INTO `user_document_vo`(`_id`,`user_id`,`document_id`,`player_pos`,`cost_seconds`,`watched_distinct_pages`,`watched_total_pages`,`watched_data`,`watched_new_pages`,`create_time`,`update_time`,`project_id`,`context_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op. Only the three key columns are constrained,
    // together; every other column may hold NULL.
    return "CREATE TABLE IF NOT EXISTS `user_document_vo`(`_id` TEXT,`user_id` TEXT,`document_id` TEXT,`player_pos` INTEGER,`cost_seconds` INTEGER,`watched_distinct_pages` INTEGER,`watched_total_pages` INTEGER,`watched_data` TEXT,`watched_new_pages` INTEGER,`create_time` TEXT,`update_time` TEXT,`project_id` INTEGER,`context_id` TEXT, PRIMARY KEY(`_id`,`user_id`,`document_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `user_document_vo`(`_id`,`user_id`,`document_id`,`player_pos`,`cost_seconds`,`watched_distinct_pages`,`watched_total_pages`,`watched_data`,`watched_new_pages`,`create_time`,`update_time`,`project_id`,`context_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
