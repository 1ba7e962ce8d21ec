/*
 * Maps TagDbVo rows to and from SQLite for DBFlow. It binds the key and the JSON form of the TagVo
 * into ContentValues or prepared statements, rebuilds rows from a cursor, and supplies the table's
 * SQL and primary-key condition. The tag column passes through a TagVoConverter that the adapter
 * holds, and nulls on either side become SQL NULL and back.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.db;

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
 * This is generated code. Please do not modify
 */
public final class TagDbVo_Adapter extends ModelAdapter<TagDbVo> {
  private final TagVoConverter typeConverterTagVoConverter = new TagVoConverter();

  public TagDbVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TagDbVo> getModelClass() {
    return TagDbVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return TagDbVo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, TagDbVo model) {
    if (model.getKey() != null) {
      contentValues.put(TagDbVo_Table.key.getCursorKey(), model.getKey());
    } else {
      contentValues.putNull(TagDbVo_Table.key.getCursorKey());
    }
    // A null TagVo is stored as NULL rather than as text, and so is one that fails to serialize,
    // because ConvertUtils returns null in that case.
    String refTagVoConverter = model.mTagVo != null ?
        typeConverterTagVoConverter.getDBValue(model.mTagVo) : null;
    if (refTagVoConverter != null) {
      contentValues.put(TagDbVo_Table.mTagVo.getCursorKey(), refTagVoConverter);
    } else {
      contentValues.putNull(TagDbVo_Table.mTagVo.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, TagDbVo model) {
    // Updates bind the same two columns as inserts.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, TagDbVo model,
      int start) {
    // Parameters are 1-based after the offset start, so with start 0 the key binds to parameter 1
    // and the tag JSON to parameter 2, matching the column order in the INSERT query.
    if (model.getKey() != null) {
      sqLiteStatement.bindString(start + 1, model.getKey());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    String refTagVoConverter = model.mTagVo != null ?
        typeConverterTagVoConverter.getDBValue(model.mTagVo) : null;
    if (refTagVoConverter != null) {
      sqLiteStatement.bindString(start + 2, refTagVoConverter);
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, TagDbVo model) {
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, TagDbVo model) {
    // Columns are looked up by name, so a cursor that lacks a column (index -1) or holds NULL sets
    // that field to null instead of failing.
    int index_key = cursor.getColumnIndex("key");
    if(index_key != -1 && !cursor.isNull(index_key)) {
      model.setKey(cursor.getString(index_key));
    } else {
      model.setKey(null);
    }
    int index_mTagVo = cursor.getColumnIndex("mTagVo");
    if(index_mTagVo != -1 && !cursor.isNull(index_mTagVo)) {
      // Text that is not valid JSON for TagVo also yields null, since the converter swallows parse
      // errors.
      model.mTagVo = typeConverterTagVoConverter.getModelValue(cursor.getString(index_mTagVo));
    } else {
      model.mTagVo = null;
    }
  }

  @Override
  public final boolean exists(TagDbVo model, DatabaseWrapper wrapper) {
    // Counts the rows that match the key; any count above zero means the row exists.
    return new Select(Method.count()).from(TagDbVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(TagDbVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The key alone identifies a row, matching PRIMARY KEY(key) in the creation query.
    clause.and(TagDbVo_Table.key.eq(model.getKey()));
    return clause;
  }

  @Override
  public final TagDbVo newInstance() {
    return new TagDbVo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return TagDbVo_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery; the parameter order key, mTagVo must match
    // bindToInsertStatement.
    return "INSERT INTO `TagDbVo`(`key`,`mTagVo`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Both columns are TEXT because the TagVo is stored in its JSON form.
    return "CREATE TABLE IF NOT EXISTS `TagDbVo`(`key` TEXT,`mTagVo` TEXT, PRIMARY KEY(`key`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `TagDbVo`(`key`,`mTagVo`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`TagDbVo`";
  }
}
