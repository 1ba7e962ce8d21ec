/*
 * Maps UploadTask objects to and from rows of the UploadTask SQLite table for DBFlow. Writes go
 * into ContentValues keyed by column name or into a prepared statement whose placeholder order
 * matches the INSERT query; reads take each column from a Cursor by name. The extension data is
 * stored as a string in the data column through ExtendUploadConverter, while every other saved
 * field maps directly. mTaskId is the primary key and decides which row exists checks.
 */
package com.nd.hy.android.cs.wrap.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.cs.wrap.model.convert.ExtendUploadConverter;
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

public final class UploadTask_Adapter extends ModelAdapter<UploadTask> {
  /**
   * One converter per adapter, used both to write and to read the data column.
   */
  private final ExtendUploadConverter typeConverterExtendUploadConverter = new ExtendUploadConverter();

  /**
   * Creates an Adapter with the specified {@link com.raizlabs.android.dbflow.config.DatabaseDefinition}
   *
   * @param holder holder
   * @param databaseDefinition databaseDefinition
   */
  public UploadTask_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UploadTask> getModelClass() {
    return UploadTask.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UploadTask_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UploadTask model) {
    // Null fields are written as explicit NULL rather than left out, so every column is present
    // and a null field clears the stored value.
    if (model.mTaskId != null) {
      values.put(UploadTask_Table.mTaskId.getCursorKey(), model.mTaskId);
    } else {
      values.putNull(UploadTask_Table.mTaskId.getCursorKey());
    }

    // The converter runs only for a non-null object; a null result from it also gives a NULL
    // column.
    final String refData = model.mExtendUploadData != null ? typeConverterExtendUploadConverter.getDBValue(model.mExtendUploadData) : null;
    if (refData != null) {
      values.put(UploadTask_Table.data.getCursorKey(), refData);
    } else {
      values.putNull(UploadTask_Table.data.getCursorKey());
    }

    if (model.mLocalFile != null) {
      values.put(UploadTask_Table.mLocalFile.getCursorKey(), model.mLocalFile);
    } else {
      values.putNull(UploadTask_Table.mLocalFile.getCursorKey());
    }

    if (model.mSession != null) {
      values.put(UploadTask_Table.session.getCursorKey(), model.mSession);
    } else {
      values.putNull(UploadTask_Table.session.getCursorKey());
    }

    // Primitive columns are always written, so progress 0 and state 0 are stored as values, never
    // NULL.
    values.put(UploadTask_Table.mProgress.getCursorKey(), model.mProgress);
    if (model.mDentryId != null) {
      values.put(UploadTask_Table.dentryId.getCursorKey(), model.mDentryId);
    } else {
      values.putNull(UploadTask_Table.dentryId.getCursorKey());
    }

    values.put(UploadTask_Table.mState.getCursorKey(), model.mState);
    if (model.mFailedMessage != null) {
      values.put(UploadTask_Table.failedMessage.getCursorKey(), model.mFailedMessage);
    } else {
      values.putNull(UploadTask_Table.failedMessage.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, UploadTask model) {
    // Update values are the same as insert values, key column included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UploadTask model, int start) {
    // Positions are 1-based and shifted by start: with start 0, mTaskId binds to 1 and
    // failedMessage to 8, matching the column order of the INSERT query, so changing one order
    // without the other puts values in the wrong columns.
    if (model.mTaskId != null) {
      statement.bindString(1 + start, model.mTaskId);
    } else {
      statement.bindNull( 1 + start);
    }
    final String refData = model.mExtendUploadData != null ? typeConverterExtendUploadConverter.getDBValue(model.mExtendUploadData) : null;
    if (refData != null) {
      statement.bindString(2 + start, refData);
    } else {
      statement.bindNull( 2 + start);
    }
    if (model.mLocalFile != null) {
      statement.bindString(3 + start, model.mLocalFile);
    } else {
      statement.bindNull( 3 + start);
    }
    if (model.mSession != null) {
      statement.bindString(4 + start, model.mSession);
    } else {
      statement.bindNull( 4 + start);
    }
    statement.bindLong(5 + start, model.mProgress);
    if (model.mDentryId != null) {
      statement.bindString(6 + start, model.mDentryId);
    } else {
      statement.bindNull( 6 + start);
    }
    statement.bindLong(7 + start, model.mState);
    if (model.mFailedMessage != null) {
      statement.bindString(8 + start, model.mFailedMessage);
    } else {
      statement.bindNull( 8 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UploadTask model) {
    // Start 0 binds positions 1 through 8.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UploadTask model) {
    // Columns are found by name, so a cursor holding only some columns still loads; a missing or
    // NULL column resets the field to null or zero instead of keeping its old value.
    int index_mTaskId = cursor.getColumnIndex("mTaskId");
    if (index_mTaskId != -1 && !cursor.isNull(index_mTaskId)) {
      model.mTaskId = cursor.getString(index_mTaskId);
    } else {
      model.mTaskId = null;
    }
    int index_data = cursor.getColumnIndex("data");
    if (index_data != -1 && !cursor.isNull(index_data)) {
      // The stored string is turned back into ExtendUploadData by the same converter that wrote
      // it.
      model.mExtendUploadData = typeConverterExtendUploadConverter.getModelValue(cursor.getString(index_data));
    } else {
      model.mExtendUploadData = null;
    }
    int index_mLocalFile = cursor.getColumnIndex("mLocalFile");
    if (index_mLocalFile != -1 && !cursor.isNull(index_mLocalFile)) {
      model.mLocalFile = cursor.getString(index_mLocalFile);
    } else {
      model.mLocalFile = null;
    }
    int index_session = cursor.getColumnIndex("session");
    if (index_session != -1 && !cursor.isNull(index_session)) {
      model.mSession = cursor.getString(index_session);
    } else {
      model.mSession = null;
    }
    int index_mProgress = cursor.getColumnIndex("mProgress");
    if (index_mProgress != -1 && !cursor.isNull(index_mProgress)) {
      model.mProgress = cursor.getLong(index_mProgress);
    } else {
      model.mProgress = 0;
    }
    int index_dentryId = cursor.getColumnIndex("dentryId");
    if (index_dentryId != -1 && !cursor.isNull(index_dentryId)) {
      model.mDentryId = cursor.getString(index_dentryId);
    } else {
      model.mDentryId = null;
    }
    int index_mState = cursor.getColumnIndex("mState");
    if (index_mState != -1 && !cursor.isNull(index_mState)) {
      model.mState = cursor.getInt(index_mState);
    } else {
      // 0 is STATE_NONE.
      model.mState = 0;
    }
    int index_failedMessage = cursor.getColumnIndex("failedMessage");
    if (index_failedMessage != -1 && !cursor.isNull(index_failedMessage)) {
      model.mFailedMessage = cursor.getString(index_failedMessage);
    } else {
      model.mFailedMessage = null;
    }
  }

  @Override
  public final boolean exists(UploadTask model, DatabaseWrapper wrapper) {
    // Counts rows whose mTaskId equals the model's; any count above zero means the task is already
    // stored.
    return new Select(Method.count())
    .from(UploadTask.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UploadTask model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(UploadTask_Table.mTaskId.eq(model.mTaskId));
    return clause;
  }

  @Override
  public final UploadTask newInstance() {
    // Uses the no-argument constructor, leaving the fields for loadFromCursor to fill.
    return new UploadTask();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return UploadTask_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery; its eight placeholders follow the bind positions in
    // bindToInsertStatement.
    return "INSERT INTO `UploadTask`(`mTaskId`,`data`,`mLocalFile`,`session`,`mProgress`,`dentryId`,`mState`,`failedMessage`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves a table already on the device untouched, so a column change here does
    // not alter an existing table.
    return "CREATE TABLE IF NOT EXISTS `UploadTask`(`mTaskId` TEXT,`data` TEXT,`mLocalFile` TEXT,`session` TEXT,`mProgress` INTEGER,`dentryId` TEXT,`mState` INTEGER,`failedMessage` TEXT, PRIMARY KEY(`mTaskId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `UploadTask`(`mTaskId`,`data`,`mLocalFile`,`session`,`mProgress`,`dentryId`,`mState`,`failedMessage`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted like the table name inside the queries.
    return "`UploadTask`";
  }
}
