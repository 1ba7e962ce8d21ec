/*
 * Maps ChannelSectionsListVo objects to and from a SQLite table for DBFlow, with a text key as the
 * primary key and the whole items list stored as one text value. bindToInsertValues and
 * bindToInsertStatement write key, then items, in the order of the INSERT query, and
 * loadFromCursor reads them back. A single ChannelSectionsVoConverter turns the list into text on
 * write and back into a list on read. exists and getPrimaryConditionClause identify a row by key
 * only.
 */
package com.nd.hy.ele.channel.module;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.ele.channel.module.converter.ChannelSectionsVoConverter;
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

public final class ChannelSectionsListVo_Adapter extends ModelAdapter<ChannelSectionsListVo> {
  /**
   * Shared by every bind and load call, so the text written and the text read always use the
   * converter's one format.
   */
  private final ChannelSectionsVoConverter typeConverterChannelSectionsVoConverter = new ChannelSectionsVoConverter();

  public ChannelSectionsListVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ChannelSectionsListVo> getModelClass() {
    return ChannelSectionsListVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ChannelSectionsListVo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ChannelSectionsListVo model) {
    if (model.getKey() != null) {
      values.put(ChannelSectionsListVo_Table.key.getCursorKey(), model.getKey());
    } else {
      values.putNull(ChannelSectionsListVo_Table.key.getCursorKey());
    }

    // A null list skips the converter and is stored as SQL NULL, while an empty list still goes
    // through getDBValue.
    String refitems = model.getItems() != null ? typeConverterChannelSectionsVoConverter.getDBValue(model.getItems()) : null;
    if (refitems != null) {
      values.put(ChannelSectionsListVo_Table.items.getCursorKey(), refitems);
    } else {
      values.putNull(ChannelSectionsListVo_Table.items.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, ChannelSectionsListVo model) {
    // ContentValues writes use exactly the insert columns, so this path also writes both key and
    // items.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ChannelSectionsListVo model, int start) {
    if (model.getKey() != null) {
      statement.bindString(start + 1, model.getKey());
    } else {
      statement.bindNull(start + 1);
    }

    String refitems = model.getItems() != null ? typeConverterChannelSectionsVoConverter.getDBValue(model.getItems()) : null;
    if (refitems != null) {
      // With start 0, the key goes to placeholder 1 and the items text to placeholder 2, the two
      // question marks of the INSERT query.
      statement.bindString(start + 2, refitems);
    } else {
      statement.bindNull(start + 2);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ChannelSectionsListVo model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ChannelSectionsListVo model) {
    // A missing column (index -1) or SQL NULL leaves the key null, and the same rule makes items
    // null, so a loaded model keeps no values from before the load.
    int index_key = cursor.getColumnIndex("key");
    if (index_key != -1 && !cursor.isNull(index_key)) {
      model.setKey(cursor.getString(index_key));
    } else {
      model.setKey(null);
    }

    int index_items = cursor.getColumnIndex("items");
    if (index_items != -1 && !cursor.isNull(index_items)) {
      model.setItems(typeConverterChannelSectionsVoConverter.getModelValue(cursor.getString(index_items)));
    } else {
      model.setItems(null);
    }

  }

  @Override
  public final boolean exists(ChannelSectionsListVo model,
      DatabaseWrapper databaseWrapper) {
    // Counts the rows matching the model's key; any count above 0 means the row is already stored.
    return new Select(Method.count()).from(ChannelSectionsListVo.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ChannelSectionsListVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only the key column is compared, so two models with the same key but different items count
    // as the same row.
    clause.and(ChannelSectionsListVo_Table.key.eq(model.getKey()));
    return clause;
  }

  @Override
  public final ChannelSectionsListVo newInstance() {
    return new ChannelSectionsListVo();
  }

  @Override
  public final BaseProperty getProperty(String property) {
    return ChannelSectionsListVo_Table.getProperty(property);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ChannelSectionsListVo`(`key`,`items`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op. Unlike the ChannelResItemListVo table, this
    // table has no total column.
    return "CREATE TABLE IF NOT EXISTS `ChannelSectionsListVo`(`key` TEXT,`items` TEXT, PRIMARY KEY(`key`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ChannelSectionsListVo`(`key`,`items`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ChannelSectionsListVo`";
  }
}
