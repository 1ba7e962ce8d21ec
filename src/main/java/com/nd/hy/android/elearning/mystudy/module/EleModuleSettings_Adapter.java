/*
 * Maps EleModuleSettings objects to rows of the ele_module_setting table. Each row holds a
 * settings list serialized to TEXT and the user_id that is its sole primary key, so there is at
 * most one row per user. Writing binds module_settings and then user_id, either into ContentValues
 * or into a compiled statement. loadFromCursor reads both back by column name, and exists and
 * getPrimaryConditionClause look rows up by user_id alone.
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

public final class EleModuleSettings_Adapter extends ModelAdapter<EleModuleSettings> {

  /**
   * Converts the whole settings list into one string and back. The same instance handles both
   * directions, so reads depend on stored text being in the format it writes.
   */
  private final EleMyStudySetting.ListConverter listConverter = new EleMyStudySetting.ListConverter();

  public EleModuleSettings_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
  }

  @Override
  public final Class<EleModuleSettings> getModelClass() {
    return EleModuleSettings.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return EleModuleSettings_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, EleModuleSettings model) {
    // Conversion is skipped for a null list. Either a null list or a null converter result is
    // stored as SQL NULL.
    String refmodule_settings = null;
    if (model.getModule_settings() != null) {
      refmodule_settings = listConverter.getDBValue(model.getModule_settings());
    }
    if (refmodule_settings != null) {
      values.put(EleModuleSettings_Table.module_settings.getCursorKey(), refmodule_settings);
    } else {
      values.putNull(EleModuleSettings_Table.module_settings.getCursorKey());
    }

    if (model.getUserId() != null) {
      values.put(EleModuleSettings_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(EleModuleSettings_Table.user_id.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, EleModuleSettings model) {
    bindToInsertValues(values, model);
  }

  /**
   * The settings text binds at start+1 and user_id at start+2, matching the column order in both
   * INSERT query strings. With start 0 these are 1 and 2.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EleModuleSettings model,
      int start) {
    String refmodule_settings = null;
    if (model.getModule_settings() != null) {
      refmodule_settings = listConverter.getDBValue(model.getModule_settings());
    }
    if (refmodule_settings != null) {
      statement.bindString(1 + start, refmodule_settings);
    } else {
      statement.bindNull(1 + start);
    }

    if (model.getUserId() != null) {
      statement.bindString(2 + start, model.getUserId());
    } else {
      statement.bindNull(2 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, EleModuleSettings model) {
    bindToInsertStatement(statement, model, 0);
  }

  @SuppressWarnings("Duplicates")
  @Override
  public final void loadFromCursor(Cursor cursor, EleModuleSettings model) {
    // The settings are parsed only when the column is present and non-NULL. Otherwise the field is
    // set to null, so reading through a projection without this column clears any list already on
    // the model.
    int index_module_settings = cursor.getColumnIndex("module_settings");
    if(index_module_settings != -1 && !cursor.isNull(index_module_settings)) {
      model.setModule_settings(listConverter.getModelValue(cursor.getString(index_module_settings)));
    } else {
      model.setModule_settings(null);
    }

    int index_userId = cursor.getColumnIndex("user_id");
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }
  }

  @Override
  public final boolean exists(EleModuleSettings model, DatabaseWrapper wrapper) {
    // True when at least one row shares this model's user_id.
    return new Select(Method.count()).from(EleModuleSettings.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(EleModuleSettings model) {
    ConditionGroup clause = ConditionGroup.clause();
    // user_id is the only key column, so saving settings again for the same user addresses the
    // same row instead of adding one.
    clause.and(EleModuleSettings_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final EleModuleSettings newInstance() {
    return new EleModuleSettings();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return EleModuleSettings_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ele_module_setting`(`module_settings`,`user_id`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY(user_id) here is what getPrimaryConditionClause relies on to single out one row.
    return "CREATE TABLE IF NOT EXISTS `ele_module_setting`(`module_settings` TEXT,`user_id` TEXT, PRIMARY KEY(`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ele_module_setting`(`module_settings`,`user_id`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ele_module_setting`";
  }
}
