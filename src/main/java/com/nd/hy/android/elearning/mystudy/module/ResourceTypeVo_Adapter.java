/*
 * Maps ResourceTypeVo objects to and from rows of the RESOURCE_TYPE_VO SQLite table for DBFlow.
 * Writes fill either ContentValues by column key or a prepared statement by position, and the
 * positions follow the column order of the INSERT text. Reads find each column by name in a
 * Cursor. The unit business types list is kept in one TEXT column, and a single converter instance
 * turns it into a string on write and back on read. The integer id picks out a row for both the
 * primary-key clause and the existence check.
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

public final class ResourceTypeVo_Adapter extends ModelAdapter<ResourceTypeVo> {

  /**
   * One converter instance is shared by every bind and load call, so the list-to-string form
   * written here is always the form read back in loadFromCursor.
   */
  private final UnitBusinessTypesItem.UnitBusinessTypesItemConverter typeConverterUnitBusinessTypesItemConverter = new UnitBusinessTypesItem.UnitBusinessTypesItemConverter();

  public ResourceTypeVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ResourceTypeVo> getModelClass() {
    return ResourceTypeVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ResourceTypeVo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ResourceTypeVo model) {
    if (model.getUpdateTime() != null) {
      values.put(ResourceTypeVo_Table.update_time.getCursorKey(), model.getUpdateTime());
    } else {
      values.putNull(ResourceTypeVo_Table.update_time.getCursorKey());
    }

    if (model.getCreateTime() != null) {
      values.put(ResourceTypeVo_Table.create_time.getCursorKey(), model.getCreateTime());
    } else {
      values.putNull(ResourceTypeVo_Table.create_time.getCursorKey());
    }

    if (model.getGroupName() != null) {
      values.put(ResourceTypeVo_Table.group_name.getCursorKey(), model.getGroupName());
    } else {
      values.putNull(ResourceTypeVo_Table.group_name.getCursorKey());
    }

    // The flag is stored as INTEGER 1 for true and 0 for false, and loadFromCursor reads it back
    // by testing for exactly 1.
    values.put(ResourceTypeVo_Table.display.getCursorKey(), model.getDisplay() ? 1 : 0);
    // The converter is called only for a non-null list. If the list is null, or the converter
    // gives back null, the column is written as NULL.
    String refUnitBusinessTypes = null;
    if (model.getUnitBusinessTypes() != null) {
      refUnitBusinessTypes = typeConverterUnitBusinessTypesItemConverter.getDBValue(model.getUnitBusinessTypes());
    }
    if (refUnitBusinessTypes != null) {
      values.put(ResourceTypeVo_Table.unit_business_types.getCursorKey(), refUnitBusinessTypes);
    } else {
      values.putNull(ResourceTypeVo_Table.unit_business_types.getCursorKey());
    }

    // The id is the primary key and is written with no null check.
    values.put(ResourceTypeVo_Table.id.getCursorKey(), model.getId());
    if (model.getTitle() != null) {
      values.put(ResourceTypeVo_Table.title.getCursorKey(), model.getTitle());
    } else {
      values.putNull(ResourceTypeVo_Table.title.getCursorKey());
    }

    if (model.getPlatform() != null) {
      values.put(ResourceTypeVo_Table.platform.getCursorKey(), model.getPlatform());
    } else {
      values.putNull(ResourceTypeVo_Table.platform.getCursorKey());
    }

    if (model.getTypeCode() != null) {
      values.put(ResourceTypeVo_Table.type_code.getCursorKey(), model.getTypeCode());
    } else {
      values.putNull(ResourceTypeVo_Table.type_code.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, ResourceTypeVo model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ResourceTypeVo model,
      int start) {
    // Parameter indices are start+1 through start+9, in the column order of
    // getCompiledStatementQuery, because SQLite parameters count from 1. With start 0, update_time
    // binds to 1 and type_code binds to 9. If you reorder columns, change this method and the
    // INSERT text together.
    if (model.getUpdateTime() != null) {
      statement.bindString(start + 1, model.getUpdateTime());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getCreateTime() != null) {
      statement.bindString(start + 2, model.getCreateTime());
    } else {
      statement.bindNull(start + 2);
    }

    if (model.getGroupName() != null) {
      statement.bindString(start + 3, model.getGroupName());
    } else {
      statement.bindNull(start + 3);
    }

    statement.bindLong(start + 4, model.getDisplay() ? 1 : 0);
    String refUnitBusinessTypes = null;
    if (model.getUnitBusinessTypes() != null) {
      refUnitBusinessTypes = typeConverterUnitBusinessTypesItemConverter.getDBValue(model.getUnitBusinessTypes());
    }
    if (refUnitBusinessTypes != null) {
      statement.bindString(start + 5, refUnitBusinessTypes);
    } else {
      statement.bindNull(start + 5);
    }

    statement.bindLong(start + 6, model.getId());
    if (model.getTitle() != null) {
      statement.bindString(start + 7, model.getTitle());
    } else {
      statement.bindNull(start + 7);
    }

    if (model.getPlatform() != null) {
      statement.bindString(start + 8, model.getPlatform());
    } else {
      statement.bindNull(start + 8);
    }

    if (model.getTypeCode() != null) {
      statement.bindString(start + 9, model.getTypeCode());
    } else {
      statement.bindNull(start + 9);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ResourceTypeVo model) {
    // An offset of 0 binds the nine columns to placeholders 1 to 9 of the single-row INSERT.
    int start = 0;
    bindToInsertStatement(statement, model, start);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ResourceTypeVo model) {
    // A column missing from the cursor (index -1) or holding NULL resets the field to null, false
    // or 0. A reused model therefore keeps no stale value. For example, a query that selects only
    // id and title leaves every other field cleared.
    int index_update_time= cursor.getColumnIndex("update_time");
    if(index_update_time != -1 && !cursor.isNull(index_update_time)) {
      model.setUpdateTime(cursor.getString(index_update_time));
    } else {
      model.setUpdateTime(null);
    }
    int index_create_time= cursor.getColumnIndex("create_time");
    if(index_create_time != -1 && !cursor.isNull(index_create_time)) {
      model.setCreateTime(cursor.getString(index_create_time));
    } else {
      model.setCreateTime(null);
    }
    int index_group_name= cursor.getColumnIndex("group_name");
    if(index_group_name != -1 && !cursor.isNull(index_group_name)) {
      model.setGroupName(cursor.getString(index_group_name));
    } else {
      model.setGroupName(null);
    }
    int index_display= cursor.getColumnIndex("display");
    if(index_display != -1 && !cursor.isNull(index_display)) {
      // Only a stored 1 reads as true, so any other number, for example 2, reads as false.
      model.setDisplay(cursor.getInt(index_display) == 1);
    } else {
      model.setDisplay(false);
    }
    int index_unit_business_types= cursor.getColumnIndex("unit_business_types");
    if(index_unit_business_types != -1 && !cursor.isNull(index_unit_business_types)) {
      // The stored text goes back through the same converter that wrote it, which rebuilds the
      // list.
      model.setUnitBusinessTypes(typeConverterUnitBusinessTypesItemConverter.getModelValue(cursor.getString(index_unit_business_types)));
    } else {
      model.setUnitBusinessTypes(null);
    }
    int index_id= cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      // A NULL or missing id becomes 0, which makes it the same as a row whose id really is 0.
      model.setId(0);
    }
    int index_title= cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }
    int index_platform= cursor.getColumnIndex("platform");
    if(index_platform != -1 && !cursor.isNull(index_platform)) {
      model.setPlatform(cursor.getString(index_platform));
    } else {
      model.setPlatform(null);
    }
    int index_type_code= cursor.getColumnIndex("type_code");
    if(index_type_code != -1 && !cursor.isNull(index_type_code)) {
      model.setTypeCode(cursor.getString(index_type_code));
    } else {
      model.setTypeCode(null);
    }
  }

  @Override
  public final boolean exists(ResourceTypeVo model, DatabaseWrapper wrapper) {
    // Counts the rows whose id equals the model's id. Any count above zero means the row is
    // already stored.
    return new Select(Method.count()).from(ResourceTypeVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ResourceTypeVo model) {
    // The clause holds a single condition, id = model id, and exists uses it to find the row.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ResourceTypeVo_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final ResourceTypeVo newInstance() {
    return new ResourceTypeVo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return ResourceTypeVo_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The text is the same as getInsertStatementQuery: nine placeholders in the order the bind
    // methods use.
    return "INSERT INTO `RESOURCE_TYPE_VO`(`update_time`,`create_time`,`group_name`,`display`,`unit_business_types`,`id`,`title`,`platform`,`type_code`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run safely on every start. It does not change an existing table, so
    // a newly added column needs a separate schema change. The id column is the primary key.
    return "CREATE TABLE IF NOT EXISTS `RESOURCE_TYPE_VO`(`update_time` TEXT,`create_time` TEXT,`group_name` TEXT,`display` INTEGER,`unit_business_types` TEXT,`id` INTEGER,`title` TEXT,`platform` TEXT,`type_code` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `RESOURCE_TYPE_VO`(`update_time`,`create_time`,`group_name`,`display`,`unit_business_types`,`id`,`title`,`platform`,`type_code`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`RESOURCE_TYPE_VO`";
  }
}
