package com.nd.hy.android.content.lib.player.module;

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
 * Maps UserDownSource to its one-column table, keyed by primaryKey.
 */
public final class UserDownSource_Adapter extends ModelAdapter<UserDownSource> {
  public UserDownSource_Adapter(DatabaseHolder databaseDefinition, DatabaseDefinition associatedDatabase) {
    super(associatedDatabase);
  }

  @Override
  public final Class<UserDownSource> getModelClass() {
    return UserDownSource.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UserDownSource_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserDownSource model) {
    if (model.getPrimaryKey() != null) {
      values.put(UserDownSource_Table.primaryKey.getCursorKey(), model.getPrimaryKey());
    } else {
      values.putNull(UserDownSource_Table.primaryKey.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserDownSource model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserDownSource model, int start) {
    if (model.getPrimaryKey() != null) {
      statement.bindString(1 + start, model.getPrimaryKey());
    } else {
      statement.bindNull(1 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserDownSource model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UserDownSource model) {
    int columnIndexprimaryKey = cursor.getColumnIndex("primaryKey");
    if(columnIndexprimaryKey != -1 && !cursor.isNull(columnIndexprimaryKey)) {
      model.setPrimaryKey(cursor.getString(columnIndexprimaryKey));
    } else {
      model.setPrimaryKey(null);
    }
  }

  @Override
  public final boolean exists(UserDownSource model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(UserDownSource.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserDownSource model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(UserDownSource_Table.primaryKey.eq(model.getPrimaryKey()));
    return clause;
  }

  @Override
  public final UserDownSource newInstance() {
    return new UserDownSource();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return UserDownSource_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserDownSource`(`primaryKey`) VALUES (?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `UserDownSource`(`primaryKey` TEXT, PRIMARY KEY(`primaryKey`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `UserDownSource`(`primaryKey`) VALUES (?)";
  }

  @Override
  public final String getTableName() {
    return "`UserDownSource`";
  }
}
