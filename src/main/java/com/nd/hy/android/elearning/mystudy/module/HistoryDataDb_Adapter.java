/*
 * Maps HistoryDataDb onto an SQLite table with two TEXT columns, userId as the primary key and
 * items. DBFlow calls these methods to bind a model to inserts and ContentValues, to fill a model
 * from a cursor row, and to check whether a row for the model's userId exists. The items list is
 * turned into text on write and parsed back on read by a single ClassStringListVoConverter.
 */
package com.nd.hy.android.elearning.mystudy.module;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.elearning.mystudy.converter.ClassStringListVoConverter;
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
 * This is generated code. Please do not modify */
public final class HistoryDataDb_Adapter extends ModelAdapter<HistoryDataDb> {
  /**
   * One converter per adapter, used by both the write paths (getDBValue) and the read path
   * (getModelValue) of the items column.
   */
  private final ClassStringListVoConverter typeConverterClassStringListVoConverter = new ClassStringListVoConverter();

  /**
   * Creates an instance of adapter
   *
   * @param holder
   * @param databaseDefinition
   */
  public HistoryDataDb_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<HistoryDataDb> getModelClass() {
    return HistoryDataDb.class;
  }

  @Override
  public final String getTableName() {
    return "`HistoryDataDb`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return HistoryDataDb_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, HistoryDataDb model) {
    String refItems = null;

    if (model.getUserId() != null) {
      values.put(HistoryDataDb_Table.userId.getCursorKey(), model.getUserId());
    } else {
      values.putNull(HistoryDataDb_Table.userId.getCursorKey());
    }

    // A null list is written as SQL NULL without calling the converter. If the converter itself
    // returns null, the column is also NULL.
    refItems = model.getItems() != null ? typeConverterClassStringListVoConverter.getDBValue(model.getItems()) : null;
    if (refItems != null) {
      values.put(HistoryDataDb_Table.items.getCursorKey(), refItems);
    } else {
      values.putNull(HistoryDataDb_Table.items.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, HistoryDataDb model) {
    // Update values reuse the insert binding, so both columns, including the key, are always
    // written.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, HistoryDataDb model, int start) {
    String refItems = null;

    if (model.getUserId() != null) {
      // Statement indexes are 1-based and offset by start. With start 0, as passed by
      // bindToStatement, userId binds to parameter 1 and items to parameter 2. This matches the
      // column order in the insert query.
      statement.bindString(start + 1, model.getUserId());
    } else {
      statement.bindNull(start + 1);
    }

    refItems = model.getItems() != null ? typeConverterClassStringListVoConverter.getDBValue(model.getItems()) : null;
    if (refItems != null) {
      statement.bindString(start + 2, refItems);
    } else {
      statement.bindNull(start + 2);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, HistoryDataDb model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, HistoryDataDb model) {
    // getColumnIndex gives -1 when the cursor does not include the column. In that case, as with
    // an SQL NULL, the field is explicitly set to null rather than left unchanged.
    int index_userId = cursor.getColumnIndex("userId");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }

    int index_items = cursor.getColumnIndex("items");
    if (index_items != -1 && !cursor.isNull(index_items)) {
      model.setItems(typeConverterClassStringListVoConverter.getModelValue(cursor.getString(index_items)));
    } else {
      model.setItems(null);
    }

  }

  @Override
  public final boolean exists(HistoryDataDb model, DatabaseWrapper wrapper) {
    // Counts the rows that match the primary condition, which is userId only. The model exists if
    // the count is above zero.
    return new Select(Method.count()).from(HistoryDataDb.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(HistoryDataDb model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(HistoryDataDb_Table.userId.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `HistoryDataDb`(`userId` TEXT,`items` TEXT, PRIMARY KEY(`userId`));";
  }

  @Override
  public final HistoryDataDb newInstance() {
    return new HistoryDataDb();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return HistoryDataDb_Table.getProperty(columnName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The compiled query and the insert query are the same string. Their column order must stay in
    // step with the bind indexes above.
    return "INSERT INTO `HistoryDataDb`(`userId`,`items`) VALUES (?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `HistoryDataDb`(`userId`,`items`) VALUES (?,?)";
  }

}
