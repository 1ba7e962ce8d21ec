/*
 * Maps TempDataVo objects to the TempDataVo table for DBFlow. The table has a text language column
 * as primary key and a text items column that holds the serialized TempData list. Writes go
 * through bindToInsertValues or bindToInsertStatement, which pass items through the shared
 * TempDataListConverter and write SQL NULL for a null language or list. loadFromCursor runs the
 * reverse conversion. Row identity is language alone, used by getPrimaryConditionClause and
 * exists, so two objects with the same language refer to the same row.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.temp;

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

import java.util.List;

/**
 * This is generated code. Please do not modify
 */
public final class TempDataVo_Adapter extends ModelAdapter<TempDataVo> {
  /**
   * One converter instance is shared by every bind and load call of this adapter.
   */
  private final TempDataListConverter typeConverterTempDataListConverter = new TempDataListConverter();

  /**
   * Creates an Adapter with a {@link com.raizlabs.android.dbflow.config.DatabaseDefinition}
   */
  public TempDataVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TempDataVo> getModelClass() {
    return TempDataVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return TempDataVo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TempDataVo model) {
    if (model.getLanguage() != null) {
      values.put(TempDataVo_Table.language.getCursorKey(), model.getLanguage());
    } else {
      values.putNull(TempDataVo_Table.language.getCursorKey());
    }

    // A null list skips the converter and stores SQL NULL, while a non-null list, even an empty
    // one, goes through the converter.
    List<TempData> items = model.getItems();
    String wrapper;
    if (items != null) {
      wrapper = typeConverterTempDataListConverter.getDBValue(model.getItems());
    }
    else {
      wrapper = null;
    }
    if (wrapper != null) {
      values.put(TempDataVo_Table.items.getCursorKey(), wrapper);
    } else {
      values.putNull(TempDataVo_Table.items.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, TempDataVo model) {
    // Update values are the same as insert values, so the primary key column language is written
    // on updates too.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TempDataVo model,
      int start) {
    // Placeholders are one-based and offset by start, so with start 0 language binds to slot 1 and
    // items to slot 2, matching the column order of the insert query.
    if (model.getLanguage() != null) {
      statement.bindString(start + 1, model.getLanguage());
    } else {
      statement.bindNull(start + 1);
    }

    List<TempData> items = model.getItems();
    String wrapper;
    if (items != null) {
      wrapper = typeConverterTempDataListConverter.getDBValue(model.getItems());
    }
    else {
      wrapper = null;
    }
    if (wrapper != null) {
      statement.bindString(start + 2, wrapper);
    } else {
      statement.bindNull(start + 2);
    }
  }


  @Override
  public final void bindToStatement(DatabaseStatement statement, TempDataVo model) {
    // Delegates with offset 0, so the statement's first two placeholders receive language and
    // items.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, TempDataVo model) {
    // A column absent from the cursor gives index -1, which, like SQL NULL, leaves the field null
    // instead of throwing.
    int index_language = cursor.getColumnIndex("language");
    if (index_language != -1 && !cursor.isNull(index_language)) {
      model.setLanguage(cursor.getString(index_language));
    } else {
      model.setLanguage(null);
    }

    int index_items = cursor.getColumnIndex("items");
    if (index_items != -1 && !cursor.isNull(index_items)) {
      model.setItems(typeConverterTempDataListConverter.getModelValue(cursor.getString(index_items)));
    } else {
      model.setItems(null);
    }
  }

  @Override
  public final boolean exists(TempDataVo model, DatabaseWrapper wrapper) {
    // Counts rows whose language equals the model's; any count above zero means the row exists.
    return new Select(Method.count()).from(TempDataVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(TempDataVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(TempDataVo_Table.language.eq(model.getLanguage()));
    return clause;
  }

  @Override
  public final TempDataVo newInstance() {
    return new TempDataVo();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return TempDataVo_Table.getProperty(columnName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TempDataVo`(`language`,`items`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The PRIMARY KEY on language is what getPrimaryConditionClause matches on, so changing one
    // means changing the other.
    return "CREATE TABLE IF NOT EXISTS `TempDataVo`(`language` TEXT,`items` TEXT, PRIMARY KEY(`language`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TempDataVo`(`language`,`items`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`TempDataVo`";
  }
}
