/*
 * Maps ExamLastTimeTipInfo to the ExamLastTimeTipInfo table, with three columns: text id, text
 * user_id, and showed as INTEGER 0 or 1. The primary key is the pair (id, user_id), so one user
 * can have a row per id, and the same id can appear for different users. All columns come from the
 * model, so the insert and full-statement paths bind the same three placeholders. exists and the
 * primary condition both match on the pair.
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
public final class ExamLastTimeTipInfo_Adapter extends ModelAdapter<ExamLastTimeTipInfo> {
  /**
   * Creates an adapter with a dbflowDB
   *
   * @param holder          The holder class that has a static reference to a database class that is linked to a custom class.
   * @param databaseDefinition The definition of the database this adapter belongs to.
   */
  public ExamLastTimeTipInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ExamLastTimeTipInfo> getModelClass() {
    return ExamLastTimeTipInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`ExamLastTimeTipInfo`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ExamLastTimeTipInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ExamLastTimeTipInfo model) {
    // A missing id or user id is written as explicit NULL, so every column key is present in the
    // values.
    if (model.getId() != null) {
      values.put(ExamLastTimeTipInfo_Table.id.getCursorKey(), model.getId());
    } else {
      values.putNull(ExamLastTimeTipInfo_Table.id.getCursorKey());
    }

    if (model.getUserId() != null) {
      values.put(ExamLastTimeTipInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(ExamLastTimeTipInfo_Table.user_id.getCursorKey());
    }

    // Stored as 1 for true and 0 for false, since SQLite has no boolean type.
    values.put(ExamLastTimeTipInfo_Table.showed.getCursorKey(), model.isShowed() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ExamLastTimeTipInfo model) {
    // With no generated column, the full value set is the same as the insert set.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ExamLastTimeTipInfo model, int start) {
    // With start 0 the bind order is id at 1, user_id at 2 and showed at 3, following both query
    // strings.
    if (model.getId() != null) {
      statement.bindString(start + 1, model.getId());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getUserId() != null) {
      statement.bindString(start + 2, model.getUserId());
    } else {
      statement.bindNull(start + 2);
    }
    statement.bindLong(start + 3, model.isShowed() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ExamLastTimeTipInfo model) {
    // Offset 0 works because no extra id placeholder comes before the model's columns.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ExamLastTimeTipInfo model) {
    int index;
    // A column missing from the projection (index -1) or holding NULL resets the field, so a
    // reused model keeps nothing from an earlier row.
    index = cursor.getColumnIndex("id");
    if (index != -1 && !cursor.isNull(index)) {
      model.setId(cursor.getString(index));
    } else {
      model.setId(null);
    }
    index = cursor.getColumnIndex("user_id");
    if (index != -1 && !cursor.isNull(index)) {
      model.setUserId(cursor.getString(index));
    } else {
      model.setUserId(null);
    }
    index = cursor.getColumnIndex("showed");
    if (index != -1 && !cursor.isNull(index)) {
      // Only a stored 1 reads as true; any other integer, NULL or a missing column gives false.
      model.setShowed(cursor.getInt(index) == 1);
    } else {
      model.setShowed(false);
    }
  }

  @Override
  public final boolean exists(ExamLastTimeTipInfo model, DatabaseWrapper wrapper) {
    // Counts rows matching both key columns, with no check on the key values first.
    return new Select(Method.count())
    .from(ExamLastTimeTipInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ExamLastTimeTipInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Both conditions are joined with AND, so for example id "a" with user "u1" does not match a
    // row holding id "a" with user "u2".
    clause.and(ExamLastTimeTipInfo_Table.id.eq(model.getId()));
    clause.and(ExamLastTimeTipInfo_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return ExamLastTimeTipInfo_Table.getProperty(columnName);
  }

  @Override
  public final String getCreationQuery() {
    // The composite PRIMARY KEY(id, user_id) rejects a second row with the same pair.
    return "CREATE TABLE IF NOT EXISTS `ExamLastTimeTipInfo`(`id` TEXT,`user_id` TEXT,`showed` INTEGER, PRIMARY KEY(`id`,`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ExamLastTimeTipInfo`(`id`,`user_id`,`showed`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the insert query because no column is generated by the database.
    return "INSERT INTO `ExamLastTimeTipInfo`(`id`,`user_id`,`showed`) VALUES (?,?,?)";
  }

  @Override
  public final ExamLastTimeTipInfo newInstance() {
    return new ExamLastTimeTipInfo();
  }
}
