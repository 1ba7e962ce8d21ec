/*
 * Maps VodPagerResultUserStudyUnitVo objects to rows of the vod_pager_result_userstudy_unitvo
 * SQLite table for DBFlow, and maps rows back to objects. Writing uses two pairs of binders. The
 * insert binders write the five data columns and leave id to SQLite's autoincrement, while the
 * full binders put id first and then delegate to the insert binders, so the binding order must
 * match the two INSERT strings at the end. The items list is stored as one TEXT value through the
 * converter field, and reading rebuilds it the same way. Rows are identified by id alone, both in
 * exists and in the primary condition clause.
 */
package com.nd.hy.android.elearning.mystudy.module;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.elearning.mystudy.converter.VodUserStudyUnitVoListConverter;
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

public final  class VodPagerResultUserStudyUnitVo_Adapter extends ModelAdapter<VodPagerResultUserStudyUnitVo> {
  /**
   * One converter instance is shared by the insert binders and loadFromCursor, turning the items
   * list into its TEXT form and back again.
   */
  private final  VodUserStudyUnitVoListConverter typeConverterVodUserStudyUnitVoListConverter = new  VodUserStudyUnitVoListConverter();

  /**
   * The holder argument is not used; only the database definition reaches the superclass.
   */
  public  VodPagerResultUserStudyUnitVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<VodPagerResultUserStudyUnitVo> getModelClass() {
    return VodPagerResultUserStudyUnitVo.class;
  }

  @Override
  public final void updateAutoIncrement(VodPagerResultUserStudyUnitVo model, Number id)  {
    // Called after an insert with the row id SQLite assigned; the Number is narrowed to int
    // because the model keeps its id as a boxed integer.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(VodPagerResultUserStudyUnitVo model)  {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName()  {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties()  {
    return  VodPagerResultUserStudyUnitVo_Table.getAllColumnProperties();
  }

  @Override
  public final String getTableName()  {
    return "`vod_pager_result_userstudy_unitvo`";
  }

  @Override
  public final String getCreationQuery()  {
    // did is UNIQUE ON CONFLICT REPLACE, so inserting a row whose did already exists deletes the
    // old row and inserts the new one with a fresh id instead of failing; null dids never
    // conflict, since SQLite treats NULLs as distinct.
    return "CREATE TABLE IF NOT EXISTS `vod_pager_result_userstudy_unitvo`(`items` TEXT,`count` INTEGER,`did` TEXT UNIQUE ON CONFLICT REPLACE,`id` INTEGER PRIMARY KEY AUTOINCREMENT,`status` TEXT,`unitType` TEXT);";
  }
  @Override
  public final void bindToInsertValues(ContentValues values, VodPagerResultUserStudyUnitVo model)  {
    // A null items list skips the converter and stores SQL NULL, as does a converter result of
    // null; loadFromCursor reads that back as a null list, not an empty one.
    java.lang.String refitems = null;
    java.util.List<com.nd.hy.android.elearning.mystudy.module.VodUserStudyUnitVo> items = model.getItems();
    if(items != null) {
      refitems = typeConverterVodUserStudyUnitVoListConverter.getDBValue(items);
    }
    if(refitems != null) {
      values.put(VodPagerResultUserStudyUnitVo_Table.items.getCursorKey(), refitems);
    } else {
      values.putNull(VodPagerResultUserStudyUnitVo_Table.items.getCursorKey());
    }

    // The count column holds the model's total count, so the column name and the accessor name
    // differ; loadFromCursor maps them the same way.
    values.put(VodPagerResultUserStudyUnitVo_Table.count.getCursorKey(), model.getTotalCount());
    if (model.getDid() != null) {
      values.put(VodPagerResultUserStudyUnitVo_Table.did.getCursorKey(), model.getDid());
    } else {
      values.putNull(VodPagerResultUserStudyUnitVo_Table.did.getCursorKey());
    }

    if (model.getStatus() != null) {
      values.put(VodPagerResultUserStudyUnitVo_Table.status.getCursorKey(), model.getStatus());
    } else {
      values.putNull(VodPagerResultUserStudyUnitVo_Table.status.getCursorKey());
    }

    if (model.getUnitType() != null) {
      values.put(VodPagerResultUserStudyUnitVo_Table.unitType.getCursorKey(), model.getUnitType());
    } else {
      values.putNull(VodPagerResultUserStudyUnitVo_Table.unitType.getCursorKey());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, VodPagerResultUserStudyUnitVo model)  {
    // id is written only here; bindToInsertValues leaves it out so that SQLite picks it when a row
    // is first inserted.
    if (model.getId() != null) {
      values.put(VodPagerResultUserStudyUnitVo_Table.id.getCursorKey(), model.getId());
    } else {
      values.putNull(VodPagerResultUserStudyUnitVo_Table.id.getCursorKey());
    }

    bindToInsertValues(values, model);
  }

  /**
   * Binds the five non-id columns at positions start + 1 to start + 5, in the order items, count,
   * did, status, unitType. With start 0 this fills the five placeholders of
   * getInsertStatementQuery. With start 1, as bindToStatement passes, items lands on 2 and
   * unitType on 6 after id on 1, which matches getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, VodPagerResultUserStudyUnitVo model, int start)  {
    java.lang.String refitems = null;
    java.util.List<com.nd.hy.android.elearning.mystudy.module.VodUserStudyUnitVo> items = model.getItems();
    if(items != null) {
      refitems = typeConverterVodUserStudyUnitVoListConverter.getDBValue(items);
    }
    if(refitems != null) {
      statement.bindString(start + 1, refitems);
    } else {
      statement.bindNull(start + 1);
    }

    // Bound as a long into an INTEGER column, which SQLite stores in up to 64 bits.
    statement.bindLong(start + 2, model.getTotalCount());
    if (model.getDid() != null) {
      statement.bindString(start + 3, model.getDid());
    } else {
      statement.bindNull(start + 3);
    }

    if (model.getStatus() != null) {
      statement.bindString(start + 4, model.getStatus());
    } else {
      statement.bindNull(start + 4);
    }

    if (model.getUnitType() != null) {
      statement.bindString(start + 5, model.getUnitType());
    } else {
      statement.bindNull(start + 5);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, VodPagerResultUserStudyUnitVo model)  {
    // Position 1 is kept for id. A null id binds NULL, and on an INTEGER PRIMARY KEY AUTOINCREMENT
    // column that makes SQLite assign a new id.
    if (model.getId() != null) {
      statement.bindLong(1 , model.getId());
    } else {
      statement.bindNull(1 );
    }

    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, VodPagerResultUserStudyUnitVo model)  {
    // Each column is looked up by name, so the cursor may come from any projection. A column that
    // is absent or NULL sets the field to null, or to 0 for count, which overwrites whatever the
    // model held before.
    int index_items = cursor.getColumnIndex("items");
    if(index_items != -1 && !cursor.isNull(index_items)) {
      model.setItems(typeConverterVodUserStudyUnitVoListConverter.getModelValue(cursor.getString(index_items)));
    } else {
      model.setItems(null);
    }

    int index_count = cursor.getColumnIndex("count");
    if(index_count != -1 && !cursor.isNull(index_count)) {
      model.setTotalCount(cursor.getInt(index_count));
    } else {
      model.setTotalCount(0);
    }

    int index_did = cursor.getColumnIndex("did");
    if (index_did != -1 && !cursor.isNull(index_did)) {
      model.setDid(cursor.getString(index_did));
    } else {
      model.setDid(null);
    }

    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getInt(index_id));
    } else {
      model.setId(null);
    }

    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      model.setStatus(cursor.getString(index_status));
    } else {
      model.setStatus(null);
    }

    int index_unitType = cursor.getColumnIndex("unitType");
    if (index_unitType != -1 && !cursor.isNull(index_unitType)) {
      model.setUnitType(cursor.getString(index_unitType));
    } else {
      model.setUnitType(null);
    }

  }

  @Override
  public final boolean exists(VodPagerResultUserStudyUnitVo model, DatabaseWrapper wrapper) {
    // An id of zero or below returns false without touching the database. A positive or null id
    // runs a count of rows matching getPrimaryConditionClause and returns true when at least one
    // row matches.
    return ((model.getId() != null && model.getId() > 0)
    || (model.getId() == null))
    && new Select(Method.count()).from(VodPagerResultUserStudyUnitVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(VodPagerResultUserStudyUnitVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id identifies a row here, even though did is also unique in the table.
    clause.and(VodPagerResultUserStudyUnitVo_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String name)  {
    return  VodPagerResultUserStudyUnitVo_Table.getProperty(name);
  }

  @Override
  public final VodPagerResultUserStudyUnitVo newInstance() {
    return new  VodPagerResultUserStudyUnitVo();
  }

  @Override
  public final String getCompiledStatementQuery()  {
    // Paired with bindToStatement: id comes first, then the same five columns that
    // bindToInsertStatement binds at offset 1.
    return "INSERT INTO `vod_pager_result_userstudy_unitvo`(`id`,`items`,`count`,`did`,`status`,`unitType`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery()  {
    // Paired with bindToInsertStatement at offset 0; id is left out so that SQLite generates it.
    return "INSERT INTO `vod_pager_result_userstudy_unitvo`(`items`,`count`,`did`,`status`,`unitType`) VALUES (?,?,?,?,?)";
  }
}
