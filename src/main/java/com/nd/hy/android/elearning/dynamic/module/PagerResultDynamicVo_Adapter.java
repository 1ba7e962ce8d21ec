/*
 * Maps PagerResultDynamicVo objects to and from a SQLite table with three columns: items, count
 * and did, where did is the primary key. On writes, the items list goes through a converter into a
 * single TEXT value, count is bound as an integer, and did is bound as text. The values are bound
 * in the same column order the insert SQL uses. On reads, each column is looked up by name and
 * turned back into the model. Row identity, used by exists and the primary condition clause, rests
 * only on did.
 */
package com.nd.hy.android.elearning.dynamic.module;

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

public final class PagerResultDynamicVo_Adapter extends ModelAdapter<PagerResultDynamicVo> {
  /**
   * One converter serves both directions: getDBValue turns the item list into the stored string,
   * and getModelValue turns that string back into a list when loading.
   */
  private final DynamicVo.DynamicVoConverter typeConverterDynamicVoConverter = new DynamicVo.DynamicVoConverter();

  public PagerResultDynamicVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PagerResultDynamicVo> getModelClass() {
    return PagerResultDynamicVo.class;
  }

  @Override
  public final String getTableName() {
    return "`PagerResultDynamicVo`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return PagerResultDynamicVo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PagerResultDynamicVo model) {
    // A null list skips the converter. Either a null list or a null converted value is stored as
    // SQL NULL.
    String refValue = null;
    if (model.getItems() != null) {
      refValue = typeConverterDynamicVoConverter.getDBValue(model.getItems());
    }
    if (refValue != null) {
      values.put(PagerResultDynamicVo_Table.items.getCursorKey(), refValue);
    } else {
      values.putNull(PagerResultDynamicVo_Table.items.getCursorKey());
    }

    // count is a primitive int, so there is no null branch and it is always written.
    values.put(PagerResultDynamicVo_Table.count.getCursorKey(), model.getCount());
    if (model.getDid() != null) {
      values.put(PagerResultDynamicVo_Table.did.getCursorKey(), model.getDid());
    } else {
      values.putNull(PagerResultDynamicVo_Table.did.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, PagerResultDynamicVo model) {
    // Update values are the same as insert values, so every save writes all three columns,
    // including the key did.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PagerResultDynamicVo model, int start) {
    // Positions are start plus 1 to 3, matching the column order in getInsertStatementQuery. For
    // example, with start 0, items binds to 1, count to 2 and did to 3. Changing the column order
    // means changing both places.
    String refValue = null;
    if (model.getItems() != null) {
      refValue = typeConverterDynamicVoConverter.getDBValue(model.getItems());
    }
    if (refValue != null) {
      statement.bindString(start + 1, refValue);
    } else {
      statement.bindNull(start + 1);
    }

    statement.bindLong(start + 2, model.getCount());
    if (model.getDid() != null) {
      statement.bindString(start + 3, model.getDid());
    } else {
      statement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PagerResultDynamicVo model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, PagerResultDynamicVo model) {
    // A missing column (index -1) or a NULL value resets the field: items and did become null and
    // count becomes 0. A reused model therefore keeps no stale values from an earlier row.
    int columnIndex = cursor.getColumnIndex("items");
    if(columnIndex!=-1&& !cursor.isNull(columnIndex)) {
      model.setItems(typeConverterDynamicVoConverter.getModelValue(cursor.getString(columnIndex)));
    } else {
      model.setItems(null);
    }

    columnIndex = cursor.getColumnIndex("count");
    if(columnIndex!=-1&& !cursor.isNull(columnIndex)) {
      model.setCount(cursor.getInt(columnIndex));
    } else {
      // A NULL count and a stored zero both load as 0 and cannot be told apart afterwards.
      model.setCount(0);
    }

    columnIndex = cursor.getColumnIndex("did");
    if(columnIndex!=-1&& !cursor.isNull(columnIndex)) {
      model.setDid(cursor.getString(columnIndex));
    } else {
      model.setDid(null);
    }
  }

  @Override
  public final boolean exists(PagerResultDynamicVo model, DatabaseWrapper wrapper) {
    // Runs SELECT COUNT(*) with the did condition and reports true when at least one row has the
    // model's did.
    return new Select(Method.count()).from(PagerResultDynamicVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(PagerResultDynamicVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // did is the only primary key column, so a single equality identifies the row.
    clause.and(PagerResultDynamicVo_Table.did.eq(model.getDid()));
    return clause;
  }

  @Override
  public final PagerResultDynamicVo newInstance() {
    return new PagerResultDynamicVo();
  }
  @Override
  public final BaseProperty getProperty(String name) {
    return PagerResultDynamicVo_Table.getProperty(name);
  }
  @Override
  public final String getInsertStatementQuery() {
    // The three placeholders are filled in the order items, count, did by bindToInsertStatement.
    return "INSERT INTO `PagerResultDynamicVo`(`items`,`count`,`did`) VALUES (?,?,?)";
  }
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PagerResultDynamicVo`(`items`,`count`,`did`) VALUES (?,?,?)";
  }
  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on every open without error. Because did is the primary key and
    // the insert query is a plain INSERT, inserting a second row with an existing did violates the
    // key constraint.
    return "CREATE TABLE IF NOT EXISTS `PagerResultDynamicVo`(`items` TEXT,`count` INTEGER,`did` TEXT, PRIMARY KEY(`did`));";
  }
  }
