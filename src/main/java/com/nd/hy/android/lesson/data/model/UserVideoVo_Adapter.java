/*
 * Tells DBFlow how to move UserVideoVo objects in and out of the SQLite table user_video_vo: it
 * creates the table, binds a model's fields to ContentValues or to an insert statement, and fills
 * a model back from a cursor. All these paths use the same thirteen columns in the same order as
 * getAllColumnProperties and the INSERT text, so a column added in one place has to be added to
 * each. Rows are identified by the composite key of _id and user_id, which exists and
 * getPrimaryConditionClause both rely on.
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

public final class UserVideoVo_Adapter extends ModelAdapter<UserVideoVo> {
  /**
   * Creates an instance of {@link ModelAdapter}, which is used to interact with the database.
   *
   * @param holder The database holder (unused).
   * @param databaseDefinition The database that this adapter is associated with.
   */
  public UserVideoVo_Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserVideoVo> getModelClass() {
    return UserVideoVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UserVideoVo_Table.getAllColumnProperties();
  }

  /**
   * Writes every column, even those holding defaults: null strings become explicit SQL NULLs with
   * putNull and primitive fields are always put, so a zero playerPos is stored as 0 rather than
   * left out. Keys come from getCursorKey on each property so they match the names loadFromCursor
   * later looks up.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, UserVideoVo model) {
    if (model.getId() != null) {
      values.put(UserVideoVo_Table._id.getCursorKey(), model.getId());
    } else {
      values.putNull(UserVideoVo_Table._id.getCursorKey());
    }

    if (model.getUserId() != null) {
      values.put(UserVideoVo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(UserVideoVo_Table.user_id.getCursorKey());
    }

    if (model.getVideoId() != null) {
      values.put(UserVideoVo_Table.video_id.getCursorKey(), model.getVideoId());
    } else {
      values.putNull(UserVideoVo_Table.video_id.getCursorKey());
    }

    values.put(UserVideoVo_Table.player_pos.getCursorKey(), model.getPlayerPos());
    values.put(UserVideoVo_Table.cost_seconds.getCursorKey(), model.getCostSeconds());
    values.put(UserVideoVo_Table.watched_total_seconds.getCursorKey(), model.getWatchedTotalSeconds());
    values.put(UserVideoVo_Table.watched_distinct_seconds.getCursorKey(), model.getWatchedDistinctSeconds());
    if (model.getWatchedData() != null) {
      values.put(UserVideoVo_Table.watched_data.getCursorKey(), model.getWatchedData());
    } else {
      values.putNull(UserVideoVo_Table.watched_data.getCursorKey());
    }

    values.put(UserVideoVo_Table.watched_new_seconds.getCursorKey(), model.getWatchedNewSeconds());
    if (model.getCreateTime() != null) {
      values.put(UserVideoVo_Table.create_time.getCursorKey(), model.getCreateTime());
    } else {
      values.putNull(UserVideoVo_Table.create_time.getCursorKey());
    }

    if (model.getUpdateTime() != null) {
      values.put(UserVideoVo_Table.update_time.getCursorKey(), model.getUpdateTime());
    } else {
      values.putNull(UserVideoVo_Table.update_time.getCursorKey());
    }

    values.put(UserVideoVo_Table.project_id.getCursorKey(), model.getProjectId());
    if (model.getContextId() != null) {
      values.put(UserVideoVo_Table.context_id.getCursorKey(), model.getContextId());
    } else {
      values.putNull(UserVideoVo_Table.context_id.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserVideoVo model) {
    // Uses the insert binding unchanged, so ContentValues for an update also carry both key
    // columns.
    bindToInsertValues(values, model);
  }

  /**
   * Binds parameters 1 to 13 offset by start, matching the column order of the INSERT text; with
   * start 0, _id lands on the first ? and context_id on the thirteenth, while start 2 would put
   * _id at 3 for a statement with two earlier parameters.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserVideoVo model, int start) {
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

    if (model.getVideoId() != null) {
      statement.bindString(3 + start, model.getVideoId());
    } else {
      statement.bindNull(3 + start);
    }

    // int fields are widened to long for bindLong, since SQLite integer binding has no narrower
    // form.
    statement.bindLong(4 + start, model.getPlayerPos());
    statement.bindLong(5 + start, model.getCostSeconds());
    statement.bindLong(6 + start, model.getWatchedTotalSeconds());
    statement.bindLong(7 + start, model.getWatchedDistinctSeconds());
    if (model.getWatchedData() != null) {
      statement.bindString(8 + start, model.getWatchedData());
    } else {
      statement.bindNull(8 + start);
    }

    statement.bindLong(9 + start, model.getWatchedNewSeconds());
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

    statement.bindLong(12 + start, model.getProjectId());
    if (model.getContextId() != null) {
      statement.bindString(13 + start, model.getContextId());
    } else {
      statement.bindNull(13 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserVideoVo model) {
    // Offset 0 because the statement holds only this model's parameters.
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Looks each column up by name, so the cursor may hold columns in any order or only some of
   * them. A column that is missing (index -1) or NULL resets the field to null for strings and 0
   * for numbers instead of keeping the model's old value, so reusing a model object with a partial
   * projection clears the fields left out.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, UserVideoVo model) {
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }

    int index_userId = cursor.getColumnIndex("user_id");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }

    int index_videoId = cursor.getColumnIndex("video_id");
    if (index_videoId != -1 && !cursor.isNull(index_videoId)) {
      model.setVideoId(cursor.getString(index_videoId));
    } else {
      model.setVideoId(null);
    }

    int index_playerPos = cursor.getColumnIndex("player_pos");
    if (index_playerPos != -1 && !cursor.isNull(index_playerPos)) {
      model.setPlayerPos(cursor.getInt(index_playerPos));
    } else {
      model.setPlayerPos(0);
    }

    int index_costSeconds = cursor.getColumnIndex("cost_seconds");
    if (index_costSeconds != -1 && !cursor.isNull(index_costSeconds)) {
      model.setCostSeconds(cursor.getInt(index_costSeconds));
    } else {
      model.setCostSeconds(0);
    }

    int index_watchedTotalSeconds = cursor.getColumnIndex("watched_total_seconds");
    if (index_watchedTotalSeconds != -1 && !cursor.isNull(index_watchedTotalSeconds)) {
      model.setWatchedTotalSeconds(cursor.getInt(index_watchedTotalSeconds));
    } else {
      model.setWatchedTotalSeconds(0);
    }

    int index_watchedDistinctSeconds = cursor.getColumnIndex("watched_distinct_seconds");
    if (index_watchedDistinctSeconds != -1 && !cursor.isNull(index_watchedDistinctSeconds)) {
      model.setWatchedDistinctSeconds(cursor.getInt(index_watchedDistinctSeconds));
    } else {
      model.setWatchedDistinctSeconds(0);
    }

    int index_watchedData = cursor.getColumnIndex("watched_data");
    if (index_watchedData != -1 && !cursor.isNull(index_watchedData)) {
      model.setWatchedData(cursor.getString(index_watchedData));
    } else {
      model.setWatchedData(null);
    }

    int index_watchedNewSeconds = cursor.getColumnIndex("watched_new_seconds");
    if (index_watchedNewSeconds != -1 && !cursor.isNull(index_watchedNewSeconds)) {
      model.setWatchedNewSeconds(cursor.getInt(index_watchedNewSeconds));
    } else {
      model.setWatchedNewSeconds(0);
    }

    int index_createTime = cursor.getColumnIndex("create_time");
    if (index_createTime != -1 && !cursor.isNull(index_createTime)) {
      model.setCreateTime(cursor.getString(index_createTime));
    } else {
      model.setCreateTime(null);
    }

    int index_updateTime = cursor.getColumnIndex("update_time");
    if (index_updateTime != -1 && !cursor.isNull(index_updateTime)) {
      model.setUpdateTime(cursor.getString(index_updateTime));
    } else {
      model.setUpdateTime(null);
    }

    int index_projectId = cursor.getColumnIndex("project_id");
    if (index_projectId != -1 && !cursor.isNull(index_projectId)) {
      // Read with getLong to match the long field, unlike the int columns above.
      model.setProjectId(cursor.getLong(index_projectId));
    } else {
      model.setProjectId(0);
    }

    int index_contextId = cursor.getColumnIndex("context_id");
    if (index_contextId != -1 && !cursor.isNull(index_contextId)) {
      model.setContextId(cursor.getString(index_contextId));
    } else {
      model.setContextId(null);
    }
  }

  @Override
  public final boolean exists(UserVideoVo model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(UserVideoVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserVideoVo model) {
    // Both key columns are ANDed, matching PRIMARY KEY(`_id`,`user_id`) in the creation query; a
    // row with the same _id but a different user_id does not match.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(UserVideoVo_Table._id.eq(model.getId()));
    clause.and(UserVideoVo_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final UserVideoVo newInstance() {
    // Builds an empty model, null strings and zero numbers, for loadFromCursor to fill.
    return new UserVideoVo();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Delegates to the table class, so an unknown name throws IllegalArgumentException there.
    return UserVideoVo_Table.getProperty(columnName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery: a plain INSERT with no conflict clause, so inserting
    // an existing (_id, user_id) pair makes SQLite raise a constraint error instead of replacing
    // the row.
    return "INSERT INTO `user_video_vo`(`_id`,`user_id`,`video_id`,`player_pos`,`cost_seconds`,`watched_total_seconds`,`watched_distinct_seconds`,`watched_data`,`watched_new_seconds`,`create_time`,`update_time`,`project_id`,`context_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets creation run again without error, but an existing table keeps its old
    // layout, so column changes here do not reach a database that already has the table.
    return "CREATE TABLE IF NOT EXISTS `user_video_vo`(`_id` TEXT,`user_id` TEXT,`video_id` TEXT,`player_pos` INTEGER,`cost_seconds` INTEGER,`watched_total_seconds` INTEGER,`watched_distinct_seconds` INTEGER,`watched_data` TEXT,`watched_new_seconds` INTEGER,`create_time` TEXT,`update_time` TEXT,`project_id` INTEGER,`context_id` TEXT, PRIMARY KEY(`_id`,`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `user_video_vo`(`_id`,`user_id`,`video_id`,`player_pos`,`cost_seconds`,`watched_total_seconds`,`watched_distinct_seconds`,`watched_data`,`watched_new_seconds`,`create_time`,`update_time`,`project_id`,`context_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, in the same quoted form used in the query strings.
    return "`user_video_vo`";
  }
}
