/*
 * Maps TrainActionRule objects to the TrainActionRule SQLite table for DBFlow, with four columns:
 * id, user_id, result and course_action. Writes go through bindToInsertValues or
 * bindToInsertStatement and reads through loadFromCursor, and both use one TrainActionConverter to
 * turn the action into text and back. Rows are keyed by the pair id and user_id, which
 * getPrimaryConditionClause and exists rely on.
 */
package com.nd.hy.e.train.certification.data.model;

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

public final class TrainActionRule_Adapter extends ModelAdapter<TrainActionRule> {

  /**
   * Shared by every bind and load call on this adapter, so the text written to course_action is
   * read back by the same converter.
   */
  private final TrainActionRule.TrainAction.TrainActionConverter typeConverterTrainActionConverter = new TrainActionRule.TrainAction.TrainActionConverter();

  public TrainActionRule_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TrainActionRule> getModelClass() {
    return TrainActionRule.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return TrainActionRule_Table.getAllColumnProperties();
  }

  /**
   * Writes every column, putting an explicit SQL NULL for a null id, user_id or action, and stores
   * result as 1 or 0; the action is converted first, and a converter that returns null also yields
   * NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, TrainActionRule model) {
    if (model.getId() != null) {
    values.put(TrainActionRule_Table.id.getCursorKey(), model.getId());
    } else {
      values.putNull(TrainActionRule_Table.id.getCursorKey());
    }
    if (model.getUserId() != null) {
    values.put(TrainActionRule_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(TrainActionRule_Table.user_id.getCursorKey());
    }
    values.put(TrainActionRule_Table.result.getCursorKey(), model.getResult() ? 1 : 0);
    String refAction = null;
    if (model.getAction() != null) {
      refAction = typeConverterTrainActionConverter.getDBValue(model.getAction());
    }
    if (refAction != null) {
    values.put(TrainActionRule_Table.course_action.getCursorKey(), refAction);
    } else {
      values.putNull(TrainActionRule_Table.course_action.getCursorKey());
    }

  }

  /**
   * Updates reuse the insert binding, so an update rewrites all four columns, key columns
   * included.
   */
  @Override
  public final void bindToContentValues(ContentValues values, TrainActionRule model) {
    bindToInsertValues(values, model);
  }

  /**
   * Binds at start+1 to start+4 in the column order of the insert query; with start 0 the id goes
   * to index 1 and the action to index 4, since statement indexes begin at 1.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TrainActionRule model, int start) {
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
    statement.bindLong(start + 3, model.getResult() ? 1L : 0L);
    String refAction = null;
    if (model.getAction() != null) {
      refAction = typeConverterTrainActionConverter.getDBValue(model.getAction());
    }
    if (refAction != null) {
      statement.bindString(start + 4, refAction);
    } else {
      statement.bindNull(start + 4);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TrainActionRule model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Finds each column by name, so a cursor lacking a column, or holding NULL there, sets null or
   * false instead of failing; result is true only when the stored int is exactly 1, so a stored 2
   * reads as false.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, TrainActionRule model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }
    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUserId(cursor.getString(index_user_id));
    } else {
      model.setUserId(null);
    }
    int index_result = cursor.getColumnIndex("result");
    if (index_result != -1 && !cursor.isNull(index_result)) {
      model.setResult(cursor.getInt(index_result) == 1);
    } else {
      model.setResult(false);
    }
    int index_action = cursor.getColumnIndex("course_action");
    if (index_action != -1 && !cursor.isNull(index_action)) {
      model.setAction(typeConverterTrainActionConverter.getModelValue(cursor.getString(index_action)));
    } else {
      model.setAction(null);
    }
  }

  /**
   * Counts rows matching both key columns and reports true for one or more.
   */
  @Override
  public final boolean exists(TrainActionRule model, DatabaseWrapper wrapper) {
    return new Select(Method.count())
    .from(TrainActionRule.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * The key is the pair id and user_id, so the same rule id saved for two users gives two rows.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(TrainActionRule model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(TrainActionRule_Table.id.eq(model.getId()));
    clause.and(TrainActionRule_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final TrainActionRule newInstance() {
    return new TrainActionRule();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return TrainActionRule_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TrainActionRule`(`id`,`user_id`,`result`,`course_action`) VALUES (?,?,?,?)";
  }

  /**
   * IF NOT EXISTS leaves an existing table as it is, so a changed column list here does not alter
   * a table already on the device.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `TrainActionRule`(`id` TEXT,`user_id` TEXT,`result` INTEGER,`course_action` TEXT, PRIMARY KEY(`id`,`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TrainActionRule`(`id`,`user_id`,`result`,`course_action`) VALUES (?,?,?,?)"; }

    @Override
    public final String getTableName() {
    return "`TrainActionRule`";
    }
}
