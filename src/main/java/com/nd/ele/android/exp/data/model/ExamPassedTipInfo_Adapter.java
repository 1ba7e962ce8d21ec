/*
 * Maps ExamPassedTipInfo to and from the SQLite table ExamPassedTipInfo for DBFlow. Insert and
 * update paths both bind id, user_id and showed in that order, writing SQL NULL for null strings
 * and 1 or 0 for the boolean, and loadFromCursor reverses this by column name. Row identity is the
 * pair id and user_id: the creation query declares it as the primary key, and
 * getPrimaryConditionClause matches on it, which exists() relies on. Column names also appear in
 * ExamPassedTipInfo_Table, so the two files must change together.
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

public final class ExamPassedTipInfo_Adapter extends ModelAdapter<ExamPassedTipInfo> {
  /**
   * databaseHolder is not used; only the definition is passed to the base class.
   */
  public ExamPassedTipInfo_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ExamPassedTipInfo> getModelClass() {
    return ExamPassedTipInfo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ExamPassedTipInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ExamPassedTipInfo model) {
    if (model.getId() != null) {
      values.put(ExamPassedTipInfo_Table.id.getCursorKey(), model.getId());
    } else {
      values.putNull(ExamPassedTipInfo_Table.id.getCursorKey());
    }

    if (model.getUserId() != null) {
      values.put(ExamPassedTipInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(ExamPassedTipInfo_Table.user_id.getCursorKey());
    }

    // SQLite has no boolean type, so true is written as 1 and false as 0.
    values.put(ExamPassedTipInfo_Table.showed.getCursorKey(), model.isShowed() ? 1 : 0);
  }

  /**
   * Updates use the same three columns as inserts, so the key columns are rewritten with the
   * model's own values.
   */
  @Override
  public final void bindToContentValues(ContentValues values, ExamPassedTipInfo model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      ExamPassedTipInfo model, int start) {
    // SQLite parameters are 1-based, so with start 0 the columns land at indexes 1, 2 and 3,
    // matching the ? order in the insert query.
    if (model.getId() != null) {
      sqLiteStatement.bindString(start + 1, model.getId());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }

    if (model.getUserId() != null) {
      sqLiteStatement.bindString(start + 2, model.getUserId());
    } else {
      sqLiteStatement.bindNull(start + 2);
    }

    sqLiteStatement.bindLong(start + 3, model.isShowed() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, ExamPassedTipInfo model) {
    // Offset 0 binds the three columns to parameters 1 to 3 of the compiled statement.
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ExamPassedTipInfo model) {
    // getColumnIndex returns -1 when the cursor lacks the column, e.g. from a partial select; each
    // field then falls back to null or false instead of failing.
    int index_id = cursor.getColumnIndex("id");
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

    int index_showed = cursor.getColumnIndex("showed");
    if (index_showed != -1 && !cursor.isNull(index_showed)) {
      // Only a stored 1 reads as true; any other integer, such as 2, reads as false.
      model.setShowed(cursor.getInt(index_showed) == 1);
    } else {
      model.setShowed(false);
    }
  }

  @Override
  public final boolean exists(ExamPassedTipInfo model, DatabaseWrapper wrapper) {
    // Counts rows matching both key columns; the model counts as present when the count is above
    // zero.
    return new Select(Method.count())
    .from(ExamPassedTipInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ExamPassedTipInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Both parts of the composite key are matched, so the same id under another user is a separate
    // row.
    clause.and(ExamPassedTipInfo_Table.id.eq(model.getId()));
    clause.and(ExamPassedTipInfo_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final ExamPassedTipInfo newInstance() {
    return new ExamPassedTipInfo();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return ExamPassedTipInfo_Table.getProperty(columnName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same SQL as getInsertStatementQuery; its parameter order must match bindToInsertStatement.
    return "INSERT INTO `ExamPassedTipInfo`(`id`,`user_id`,`showed`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on every open without error; the primary key (id, user_id) means
    // inserting a pair already stored violates the constraint.
    return "CREATE TABLE IF NOT EXISTS `ExamPassedTipInfo`(`id` TEXT,`user_id` TEXT,`showed` INTEGER, PRIMARY KEY(`id`,`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ExamPassedTipInfo`(`id`,`user_id`,`showed`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ExamPassedTipInfo`";
  }
}
