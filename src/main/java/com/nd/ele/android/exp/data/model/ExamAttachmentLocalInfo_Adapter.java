/*
 * Maps ExamAttachmentLocalInfo objects to and from the SQLite table attachment_local_info through
 * DBFlow's ModelAdapter contract. The table has an auto-increment primary_id plus two nullable
 * text columns, local_path and key. Writes go through ContentValues or bound statements, reads go
 * through loadFromCursor, and existence checks run a count query keyed on primary_id. Bind
 * positions must follow the column order of the query strings: the plain insert leaves out
 * primary_id so SQLite assigns it, while the compiled insert puts primary_id first and shifts the
 * other two columns by one.
 */
package com.nd.ele.android.exp.data.model;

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

/**
 * This is generated code. Please do not modify
 */
public final class ExamAttachmentLocalInfo_Adapter extends ModelAdapter<ExamAttachmentLocalInfo> {
  /**
   * Creates an adapter with a dbflowDB
   *
   * @param holder          The holder class that has a static reference to a database class that is linked to a custom class.
   * @param databaseDefinition The definition of the database this adapter belongs to.
   */
  public ExamAttachmentLocalInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ExamAttachmentLocalInfo> getModelClass() {
    return ExamAttachmentLocalInfo.class;
  }

  @Override
  public final String getTableName() {
    // Backticks let the name drop straight into SQL, and it must match the name used in
    // getCreationQuery.
    return "`attachment_local_info`";
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void updateAutoIncrement(ExamAttachmentLocalInfo model, Number id) {
    // Receives the row id SQLite assigned after an insert; longValue accepts an Integer or a Long
    // result alike.
    model.setPrimaryId(id.longValue());
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Number getAutoIncrementingId(ExamAttachmentLocalInfo model) {
    return model.getPrimaryId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Must name the same column declared AUTOINCREMENT in getCreationQuery.
    return "primary_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ExamAttachmentLocalInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ExamAttachmentLocalInfo model) {
    // When a field is absent, an explicit NULL is written so the column key is always present in
    // the values.
    if (model.getLocalPath() != null) {
      values.put(ExamAttachmentLocalInfo_Table.local_path.getCursorKey(), model.getLocalPath());
    } else {
      values.putNull(ExamAttachmentLocalInfo_Table.local_path.getCursorKey());
    }

    if (model.getKey() != null) {
      values.put(ExamAttachmentLocalInfo_Table.key.getCursorKey(), model.getKey());
    } else {
      values.putNull(ExamAttachmentLocalInfo_Table.key.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, ExamAttachmentLocalInfo model) {
    // primary_id is added here but left out of bindToInsertValues, so only this path can write a
    // caller-chosen id.
    values.put(ExamAttachmentLocalInfo_Table.primary_id.getCursorKey(), model.getPrimaryId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ExamAttachmentLocalInfo model, int start) {
    // Positions are start+1 and start+2. With start 0 they fill the two placeholders of
    // getInsertStatementQuery; with start 1, from bindToStatement, they fill placeholders 2 and 3
    // of getCompiledStatementQuery.
    if (model.getLocalPath() != null) {
      statement.bindString(start + 1, model.getLocalPath());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getKey() != null) {
      statement.bindString(start + 2, model.getKey());
    } else {
      statement.bindNull(start + 2);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ExamAttachmentLocalInfo model) {
    // primary_id takes placeholder 1, so the remaining columns are bound with an offset of 1.
    statement.bindLong(1, model.getPrimaryId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ExamAttachmentLocalInfo model) {
    // getColumnIndex returns -1 when a column is not in the projection. Absent or NULL values
    // reset the field to 0 or null, so a reused model keeps nothing from an earlier row.
    int index;
    index = cursor.getColumnIndex("primary_id");
    if (index != -1 && !cursor.isNull(index)) {
      model.setPrimaryId(cursor.getLong(index));
    } else {
      model.setPrimaryId(0);
    }
    index = cursor.getColumnIndex("local_path");
    if (index != -1 && !cursor.isNull(index)) {
      model.setLocalPath(cursor.getString(index));
    } else {
      model.setLocalPath(null);
    }
    index = cursor.getColumnIndex("key");
    if (index != -1 && !cursor.isNull(index)) {
      model.setKey(cursor.getString(index));
    } else {
      model.setKey(null);
    }
  }

  @Override
  public final boolean exists(ExamAttachmentLocalInfo model, DatabaseWrapper wrapper) {
    // An id of 0 or less, such as the 0 that loadFromCursor writes for a missing id,
    // short-circuits to false without running the count query.
    return model.getPrimaryId() > 0
    && new Select(Method.count())
    .from(ExamAttachmentLocalInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ExamAttachmentLocalInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matches the single-column key declared in getCreationQuery.
    clause.and(ExamAttachmentLocalInfo_Table.primary_id.eq(model.getPrimaryId()));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return ExamAttachmentLocalInfo_Table.getProperty(columnName);
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT on primary_id; local_path and key carry no constraints, so duplicates and
    // NULLs are allowed.
    return "CREATE TABLE IF NOT EXISTS `attachment_local_info`(`primary_id` INTEGER PRIMARY KEY AUTOINCREMENT,`local_path` TEXT,`key` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits primary_id so SQLite picks the next id, which updateAutoIncrement then writes back to
    // the model.
    return "INSERT INTO `attachment_local_info`(`local_path`,`key`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists all three columns in the same order that bindToStatement binds them.
    return "INSERT INTO `attachment_local_info`(`primary_id`,`local_path`,`key`) VALUES (?,?,?)";
  }

  @Override
  public final ExamAttachmentLocalInfo newInstance() {
    return new ExamAttachmentLocalInfo();
  }
}
