/*
 * Saves and loads PagerResultRegistrations rows in the pager_result_registrations table through
 * DBFlow. Writes go through bindToInsertStatement for compiled statements or bindToInsertValues
 * for ContentValues. Both bind the same four columns in the same order, and both turn the item
 * list into text with a Registration.ListConverter. loadFromCursor reverses this, falling back to
 * 0 or null for any column that is missing or NULL. exists and getPrimaryConditionClause find a
 * row by user_id, the table's only key.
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

public final class PagerResultRegistrations_Adapter extends ModelAdapter<PagerResultRegistrations> {
  /**
   * One converter instance serves all reads and writes of the items column, turning the
   * Registration list into TEXT and back.
   */
  private final Registration.ListConverter typeConverterListConverter = new com.nd.hy.android.elearning.mystudy.module.Registration.ListConverter();

  public PagerResultRegistrations_Adapter(DatabaseHolder holder, DatabaseDefinition manager) {
    super(manager);
  }

  @Override
  public final Class<PagerResultRegistrations> getModelClass() {
    return PagerResultRegistrations.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return PagerResultRegistrations_Table.getAllColumnProperties();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return PagerResultRegistrations_Table.getProperty(columnName);
  }

  @Override
  public final String getCreationQuery() {
    // user_id is the primary key, so there is at most one stored row per user; IF NOT EXISTS lets
    // this run on every start without failing when the table is already there.
    return "CREATE TABLE IF NOT EXISTS `pager_result_registrations`(`count` INTEGER,`items` TEXT,`user_id` TEXT,`status` INTEGER, PRIMARY KEY(`user_id`));";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PagerResultRegistrations model,
      int start) {
    // Positions are start plus 1 to 4, matching the column order of the insert query; with start 0
    // the model's totalCount fills placeholder 1 and status fills placeholder 4.
    statement.bindLong(start + 1, model.getTotalCount());
    String refListItems = null;
    // The converter runs only on a non-null list; if the list is null, or the converter returns
    // null, the items column is bound as SQL NULL.
    if (model.getItems() != null) {
      refListItems = typeConverterListConverter.getDBValue(model.getItems());
    }
    if (refListItems != null) {
      statement.bindString(start + 2, refListItems);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.getUserId() != null) {
      statement.bindString(start + 3, model.getUserId());
    } else {
      statement.bindNull(start + 3);
    }
    statement.bindLong(start + 4, model.getStatus());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PagerResultRegistrations model) {
    // Offset 0 works because this table has no auto-increment column to put ahead of the others,
    // so the full and insert-only statements share one layout.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, PagerResultRegistrations model) {
    // With no auto-increment id to add, the full set of ContentValues is the same as the insert
    // set.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PagerResultRegistrations model) {
    // The model's totalCount is stored under the column named count.
    values.put(PagerResultRegistrations_Table.count.getCursorKey(), model.getTotalCount());
    String refListItems = null;
    if (model.getItems() != null) {
      refListItems = typeConverterListConverter.getDBValue(model.getItems());
    }
    if (refListItems != null) {
      values.put(PagerResultRegistrations_Table.items.getCursorKey(), refListItems);
    } else {
      values.putNull(PagerResultRegistrations_Table.items.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(PagerResultRegistrations_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(PagerResultRegistrations_Table.user_id.getCursorKey());
    }
    values.put(PagerResultRegistrations_Table.status.getCursorKey(), model.getStatus());
  }

  @Override
  public final void loadFromCursor(Cursor cursor, PagerResultRegistrations model) {
    // getColumnIndex returns -1 when the cursor's projection lacks the column, so a partial query
    // leaves that field at its default (0 here) instead of throwing.
    int indexCount = cursor.getColumnIndex("count");
    if(indexCount != -1 && !cursor.isNull(indexCount)) {
      model.setTotalCount(cursor.getInt(indexCount));
    } else {
      model.setTotalCount(0);
    }
    int indexItems = cursor.getColumnIndex("items");
    if(indexItems != -1 && !cursor.isNull(indexItems)) {
      // The stored text goes back through the same converter used on write to rebuild the
      // Registration list.
      model.setItems(typeConverterListConverter.getModelValue(cursor.getString(indexItems)));
    } else {
      model.setItems(null);
    }
    int indexUserId = cursor.getColumnIndex("user_id");
    if(indexUserId != -1 && !cursor.isNull(indexUserId)) {
      model.setUserId(cursor.getString(indexUserId));
    } else {
      model.setUserId(null);
    }
    int indexStatus = cursor.getColumnIndex("status");
    if(indexStatus != -1 && !cursor.isNull(indexStatus)) {
      model.setStatus(cursor.getInt(indexStatus));
    } else {
      model.setStatus(0);
    }
  }

  @Override
  public final boolean exists(PagerResultRegistrations model, DatabaseWrapper wrapper) {
    // Counts the rows whose user_id matches the model's; any count above 0 means a save should
    // update rather than insert.
    return new Select(Method.count()).from(PagerResultRegistrations.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(PagerResultRegistrations model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matching by user_id alone follows from the primary key declared in getCreationQuery.
    clause.and(PagerResultRegistrations_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`pager_result_registrations`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Both query methods return the same text because no auto-increment column has to be left out
    // of plain inserts.
    return "INSERT INTO `pager_result_registrations`(`count`,`items`,`user_id`,`status`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `pager_result_registrations`(`count`,`items`,`user_id`,`status`) VALUES (?,?,?,?)";
  }

  @Override
  public final PagerResultRegistrations newInstance() {
    return new PagerResultRegistrations();
  }
}
