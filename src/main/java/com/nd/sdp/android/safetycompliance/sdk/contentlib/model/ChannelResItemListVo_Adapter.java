/*
 * DBFlow model adapter that maps ChannelResItemListVo to a three-column SQLite table: key as the
 * text primary key, total as an integer and items stored as text. Writes go through
 * bindToInsertValues or bindToInsertStatement, which convert the item list with
 * ChannelResItemVoConverter; loadFromCursor reverses that conversion, and exists and
 * getPrimaryConditionClause identify a row by key alone. Column names, order and SQL strings must
 * stay in step with ChannelResItemListVo_Table.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.sdp.android.safetycompliance.sdk.contentlib.db.ChannelResItemVoConverter;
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

public final class ChannelResItemListVo_Adapter extends ModelAdapter<ChannelResItemListVo> {
  /**
   * One converter instance per adapter turns the item list into a database string and back.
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
  public final void bindToInsertValues(ContentValues contentValues,
      ChannelResItemListVo model) {
    // A null key is written as SQL NULL rather than skipped, so the column is always present in
    // the values.
    if(model.getKey()!=null){
      contentValues.put(ChannelResItemListVo_Table.key.getCursorKey(),model.getKey());
    }else{
      contentValues.putNull(ChannelResItemListVo_Table.key.getCursorKey());
    }
    contentValues.put(ChannelResItemListVo_Table.total.getCursorKey(),model.getTotal());
    String refItems = null;
    if(model.getItems()!=null){
      // The converter runs only for a non-null list; a null list, or a null converter result,
      // stores NULL in items.
      refItems=typeConverterChannelResItemVoConverter.getDBValue(model.getItems());
    }
    if(refItems!=null){
      contentValues.put(ChannelResItemListVo_Table.items.getCursorKey(),refItems);
    }else{
      contentValues.putNull(ChannelResItemListVo_Table.items.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ChannelResItemListVo model) {
    // Updates reuse the insert binding, so every column, including the key, is rewritten.
    bindToInsertValues(contentValues,model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      ChannelResItemListVo model, int start) {
    // Bind positions are start plus 1, 2 and 3, matching the key, total, items column order in the
    // insert query; with start 0 the key goes to parameter 1.
    if(model.getKey()!=null){
      databaseStatement.bindString(start + 1,model.getKey());
    }else{
      databaseStatement.bindNull(start + 1);
    }
    databaseStatement.bindLong(start + 2,model.getTotal());
    String refItems = null;
    if(model.getItems()!=null){
      refItems=typeConverterChannelResItemVoConverter.getDBValue(model.getItems());
    }
    if(refItems!=null){
      databaseStatement.bindString(start + 3,refItems);
    }else{
      databaseStatement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement,
      ChannelResItemListVo model) {
    bindToInsertStatement(databaseStatement,model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ChannelResItemListVo model) {
    {
      // Each column is looked up by name; a missing column (index -1) or a NULL value resets the
      // field, to null for key and items and to 0 for total.
      int index= cursor.getColumnIndex("key");
      if(index!=-1&&!cursor.isNull(index)){
        model.setKey(cursor.getString(index));
      }else{
        model.setKey(null);
      }
    }

    {
      int index= cursor.getColumnIndex("total");
      if(index!=-1&&!cursor.isNull(index)){
        model.setTotal(cursor.getInt(index));
      }else{
        model.setTotal(0);
      }
    }

    {
      int index=  cursor.getColumnIndex("items");
      if(index!=-1&&!cursor.isNull(index)){
        model.setItems(typeConverterChannelResItemVoConverter.getModelValue(cursor.getString(index)));
      }else{
        model.setItems(null);
      }
    }

  }

  @Override
  public final boolean exists(ChannelResItemListVo model,
      DatabaseWrapper databaseWrapper) {
    // Counts rows whose key equals the model's key; any count above zero means the row exists.
    return new Select(Method.count()).from(ChannelResItemListVo.class).where(getPrimaryConditionClause(model)).count(databaseWrapper)>0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ChannelResItemListVo model) {
    ConditionGroup clause =  ConditionGroup.clause();
    // Only the key column forms the primary condition, matching PRIMARY KEY(`key`) in the creation
    // query.
    clause.and(ChannelResItemListVo_Table.key.eq(model.getKey()));
    return clause;
  }

  @Override
  public final ChannelResItemListVo newInstance() {
    return new ChannelResItemListVo();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return ChannelResItemListVo_Table.getProperty(columnName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ChannelResItemListVo`(`key`,`total`,`items`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The table is created only if absent, so changing columns here does not alter an existing
    // table.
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
