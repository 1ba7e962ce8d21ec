/*
 * Maps ChannelResItemListVo objects to and from a SQLite table for DBFlow. The table has three
 * columns: key (the text primary key), total (an integer) and items (the whole item list as one
 * text value). bindToInsertValues and bindToInsertStatement write the columns in the key, total,
 * items order of the INSERT query, and loadFromCursor reads them back. The items list goes through
 * one ChannelResItemVoConverter, using getDBValue on write and getModelValue on read. Rows are
 * matched by key alone.
 */
package com.nd.hy.ele.channel.module;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.ele.channel.module.converter.ChannelResItemVoConverter;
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

public final class ChannelResItemListVo_Adapter extends ModelAdapter<ChannelResItemListVo> {
  /**
   * One converter instance is reused for every row, so the text written by the bind methods is in
   * the same format that loadFromCursor passes to getModelValue.
   */
  private final ChannelResItemVoConverter typeConverterChannelResItemVoConverter = new ChannelResItemVoConverter();

  public ChannelResItemListVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ChannelResItemListVo> getModelClass() {
    return ChannelResItemListVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ChannelResItemListVo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ChannelResItemListVo model) {
    if (model.getKey() != null) {
      values.put(ChannelResItemListVo_Table.key.getCursorKey(), model.getKey());
    } else {
      values.putNull(ChannelResItemListVo_Table.key.getCursorKey());
    }

    values.put(ChannelResItemListVo_Table.total.getCursorKey(), model.getTotal());
    // The converter is called only for a non-null list. A null list is stored as SQL NULL, and
    // loadFromCursor turns it back into null, not into an empty list.
    String refitems = model.getItems() != null ? typeConverterChannelResItemVoConverter.getDBValue(model.getItems()) : null;
    if (refitems != null) {
      values.put(ChannelResItemListVo_Table.items.getCursorKey(), refitems);
    } else {
      values.putNull(ChannelResItemListVo_Table.items.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, ChannelResItemListVo model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ChannelResItemListVo model, int start) {
    if (model.getKey() != null) {
      // Statement indexes are 1-based and offset by start. With start 0, key binds to 1, total to
      // 2 and items to 3, matching the three placeholders, so reordering these binds would put
      // values into the wrong columns.
      statement.bindString(start + 1, model.getKey());
    } else {
      statement.bindNull(start + 1);
    }

    statement.bindLong(start + 2, model.getTotal());
    String refitems = model.getItems() != null ? typeConverterChannelResItemVoConverter.getDBValue(model.getItems()) : null;
    if (refitems != null) {
      statement.bindString(start + 3, refitems);
    } else {
      statement.bindNull(start + 3);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ChannelResItemListVo model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ChannelResItemListVo model) {
    // Each column is looked up by name. A missing column (index -1) is treated like SQL NULL, so
    // key and items become null and total becomes 0.
    int index_key = cursor.getColumnIndex("key");
    if (index_key != -1 && !cursor.isNull(index_key)) {
      model.setKey(cursor.getString(index_key));
    } else {
      model.setKey(null);
    }

    int index_total = cursor.getColumnIndex("total");
    if (index_total != -1 && !cursor.isNull(index_total)) {
      model.setTotal(cursor.getInt(index_total));
    } else {
      model.setTotal(0);
    }

    int index_items = cursor.getColumnIndex("items");
    if (index_items != -1 && !cursor.isNull(index_items)) {
      model.setItems(typeConverterChannelResItemVoConverter.getModelValue(cursor.getString(index_items)));
    } else {
      model.setItems(null);
    }

  }

  @Override
  public final boolean exists(ChannelResItemListVo model,
      DatabaseWrapper databaseWrapper) {
    // Counts the rows whose key equals the model's key. Since key is the primary key, a non-null
    // key matches at most one row, and any count above 0 means the row exists.
    return new Select(Method.count()).from(ChannelResItemListVo.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ChannelResItemListVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ChannelResItemListVo_Table.key.eq(model.getKey()));
    return clause;
  }

  @Override
  public final ChannelResItemListVo newInstance() {
    return new ChannelResItemListVo();
  }

  @Override
  public final BaseProperty getProperty(String property) {
    return ChannelResItemListVo_Table.getProperty(property);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ChannelResItemListVo`(`key`,`total`,`items`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op, and the primary key stops a second row with
    // the same non-null key from being inserted.
    return "CREATE TABLE IF NOT EXISTS `ChannelResItemListVo`(`key` TEXT,`total` INTEGER,`items` TEXT, PRIMARY KEY(`key`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ChannelResItemListVo`(`key`,`total`,`items`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ChannelResItemListVo`";
  }
}
