/*
 * Maps ExamFirstWrongTipInfo to the ExamFirstWrongTipInfo table, with user_id as the text primary
 * key and showed stored as an INTEGER 0 or 1. There is no auto-increment column because the key
 * comes from the model. For that reason the content-values and statement paths bind exactly the
 * same columns as the insert paths, both starting at placeholder 1. exists counts rows whose
 * user_id matches the model's.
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
public final class ExamFirstWrongTipInfo_Adapter extends ModelAdapter<ExamFirstWrongTipInfo> {
  /**
   * Creates an adapter with a dbflowDB
   *
   * @param holder          The holder class that has a static reference to a database class that is linked to a custom class.
   * @param databaseDefinition The definition of the database this adapter belongs to.
   */
  public ExamFirstWrongTipInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ExamFirstWrongTipInfo> getModelClass() {
    return ExamFirstWrongTipInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`ExamFirstWrongTipInfo`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ExamFirstWrongTipInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ExamFirstWrongTipInfo model) {
    if (model.getUserId() != null) {
      values.put(ExamFirstWrongTipInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(ExamFirstWrongTipInfo_Table.user_id.getCursorKey());
    }

    // SQLite has no boolean type, so true is stored as 1 and false as 0.
    values.put(ExamFirstWrongTipInfo_Table.showed.getCursorKey(), model.isShowed() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ExamFirstWrongTipInfo model) {
    // With no generated id to add, the full value set is the same as the insert set.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ExamFirstWrongTipInfo model, int start) {
    if (model.getUserId() != null) {
      statement.bindString(start + 1, model.getUserId());
    } else {
      statement.bindNull(start + 1);
    }
    // With start 0, user_id fills placeholder 1 and showed fills placeholder 2.
    statement.bindLong(start + 2, model.isShowed() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ExamFirstWrongTipInfo model) {
    // Offset 0 is used because no id placeholder comes first; both insert query strings are
    // identical.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ExamFirstWrongTipInfo model) {
    int index;
    index = cursor.getColumnIndex("user_id");
    if (index != -1 && !cursor.isNull(index)) {
      model.setUserId(cursor.getString(index));
    } else {
      model.setUserId(null);
    }
    index = cursor.getColumnIndex("showed");
    if (index != -1 && !cursor.isNull(index)) {
      // Only a stored 1 reads as true, so a value such as 2 becomes false; a missing or NULL
      // column also gives false.
      model.setShowed(cursor.getInt(index) == 1);
    } else {
      model.setShowed(false);
    }
  }

  @Override
  public final boolean exists(ExamFirstWrongTipInfo model, DatabaseWrapper wrapper) {
    // Unlike an auto-increment table, there is no check on the key before the count query runs.
    return new Select(Method.count())
    .from(ExamFirstWrongTipInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ExamFirstWrongTipInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matches PRIMARY KEY(user_id) in the creation query, so each user has at most one row.
    clause.and(ExamFirstWrongTipInfo_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return ExamFirstWrongTipInfo_Table.getProperty(columnName);
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ExamFirstWrongTipInfo`(`user_id` TEXT,`showed` INTEGER, PRIMARY KEY(`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ExamFirstWrongTipInfo`(`user_id`,`showed`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the insert query because every column, including the key, comes from the model.
    return "INSERT INTO `ExamFirstWrongTipInfo`(`user_id`,`showed`) VALUES (?,?)";
  }

  @Override
  public final ExamFirstWrongTipInfo newInstance() {
    return new ExamFirstWrongTipInfo();
  }
}
