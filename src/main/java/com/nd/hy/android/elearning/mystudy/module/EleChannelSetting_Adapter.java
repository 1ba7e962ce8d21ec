/*
 * Maps EleChannelSetting objects to and from rows of the ele_channel_setting table. Models are
 * written either into ContentValues or into a prepared insert statement, read back from a cursor,
 * and matched to rows by their type value, the table's primary key. Column handles and name
 * lookups come from EleChannelSetting_Table, and the column order of the insert SQL must match the
 * bind indexes used below.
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

public final  class EleChannelSetting_Adapter extends ModelAdapter<EleChannelSetting> {
  /**
   * Creates an Adapter with the given {@link DatabaseDefinition}
   */
  public EleChannelSetting_Adapter(DatabaseHolder databaseDefinition, DatabaseDefinition associatedDatabase) {
    super(associatedDatabase);
  }

  @Override
  public final Class<EleChannelSetting> getModelClass() {
    return EleChannelSetting.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return EleChannelSetting_Table.getAllColumnProperties();
  }

  /**
   * Puts each field under its column key; a null field becomes an explicit NULL entry rather than
   * being left out, so an update also clears that column.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, EleChannelSetting model) {
    if (model.getIs_open() != null) {
      values.put(EleChannelSetting_Table.is_open.getCursorKey(), model.getIs_open());
    } else {
      values.putNull(EleChannelSetting_Table.is_open.getCursorKey());
    }
    if (model.getType() != null) {
      values.put(EleChannelSetting_Table.type.getCursorKey(), model.getType());
    } else {
      values.putNull(EleChannelSetting_Table.type.getCursorKey());
    }
  }

  /**
   * The table has no column the database fills in, so update values are the same as insert values.
   */
  @Override
  public final void bindToContentValues(ContentValues values, EleChannelSetting model) {
    bindToInsertValues(values, model);
  }

  /**
   * Binds is_open at 1 + start and type at 2 + start, the column order of the insert SQL; with
   * start 0 they go to slots 1 and 2, with start 1 to slots 2 and 3.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EleChannelSetting model, int start) {
    if (model.getIs_open() != null) {
      statement.bindLong(1 + start, model.getIs_open());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getType() != null) {
      statement.bindString(2 + start, model.getType());
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, EleChannelSetting model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, EleChannelSetting model) {
    // A column absent from the cursor (index -1) or holding NULL leaves the field null, so partial
    // projections load without error.
    int columnIndexis_open = cursor.getColumnIndex("is_open");
    if(columnIndexis_open != -1 && !cursor.isNull(columnIndexis_open)) {
      model.setIs_open(cursor.getInt(columnIndexis_open));
    } else {
      model.setIs_open(null);
    }
    int columnIndextype = cursor.getColumnIndex("type");
    if(columnIndextype != -1 && !cursor.isNull(columnIndextype)) {
      model.setType(cursor.getString(columnIndextype));
    } else {
      model.setType(null);
    }
  }

  /**
   * Counts rows whose type equals the model's type; any count above zero means a row with this
   * primary key is already stored.
   */
  @Override
  public final boolean exists(EleChannelSetting model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(EleChannelSetting.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(EleChannelSetting model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(EleChannelSetting_Table.type.eq(model.getType()));
    return clause;
  }

  @Override
  public final EleChannelSetting newInstance() {
    return new EleChannelSetting();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return EleChannelSetting_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ele_channel_setting`(`is_open`,`type`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // type is the primary key, so a plain INSERT of a type that is already stored is rejected
    // under SQLite's default conflict rule.
    return "CREATE TABLE IF NOT EXISTS `ele_channel_setting`(`is_open` INTEGER,`type` TEXT, PRIMARY KEY(`type`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ele_channel_setting`(`is_open`,`type`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ele_channel_setting`";
  }
}
