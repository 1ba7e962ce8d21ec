/*
 * Saves and loads PagerResultUserStudyUnitVo rows in pager_result_user_study_unit_vo_1, whose key
 * is an auto-increment integer id. bindToInsertStatement binds the five non-id columns, and
 * bindToStatement puts id in front of them for the full statement. The ContentValues pair follows
 * the same split. Items are stored as text through ObjectListConverter. After an insert, DBFlow
 * hands the new row id back through updateAutoIncrement, and exists and getPrimaryConditionClause
 * look rows up by that id.
 */
package com.nd.hy.android.elearning.mystudy.module;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.hy.android.elearning.mystudy.converter.ObjectListConverter;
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

public final class PagerResultUserStudyUnitVo_Adapter extends ModelAdapter<PagerResultUserStudyUnitVo> {
  /**
   * A single ObjectListConverter serves both directions for the items column, serializing on write
   * and parsing on read.
   */
  private final ObjectListConverter typeConverterObjectListConverter = new com.nd.hy.android.elearning.mystudy.converter.ObjectListConverter();

  public PagerResultUserStudyUnitVo_Adapter(DatabaseHolder holder, DatabaseDefinition manager) {
    super(manager);
  }

  @Override
  public final Class<PagerResultUserStudyUnitVo> getModelClass() {
    return PagerResultUserStudyUnitVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return PagerResultUserStudyUnitVo_Table.getAllColumnProperties();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return PagerResultUserStudyUnitVo_Table.getProperty(columnName);
  }

  @Override
  public final String getCreationQuery() {
    // The database assigns id through AUTOINCREMENT. did carries UNIQUE ON CONFLICT REPLACE, so
    // inserting a second row with a did already stored deletes the old row and keeps the new one.
    // Saving by did therefore keeps one row per did.
    return "CREATE TABLE IF NOT EXISTS `pager_result_user_study_unit_vo_1`(`items` TEXT,`count` INTEGER,`did` TEXT UNIQUE ON CONFLICT REPLACE,`id` INTEGER PRIMARY KEY AUTOINCREMENT,`status` TEXT,`unitType` TEXT);";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PagerResultUserStudyUnitVo model,
      int start) {
    // The converter runs only for a non-null list; a null list or a null converter result is bound
    // as SQL NULL.
    String refListItems = null;
    if (model.getItems() != null) {
      refListItems = typeConverterObjectListConverter.getDBValue(model.getItems());
    }
    if (refListItems != null) {
      statement.bindString(start + 1, refListItems);
    } else {
      statement.bindNull(start + 1);
    }
    // The model's totalCount is stored under the column named count.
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
  public final void bindToStatement(DatabaseStatement statement, PagerResultUserStudyUnitVo model) {
    // The full statement lists id first, so it takes placeholder 1, and a null id binds NULL,
    // which lets SQLite assign the next value.
    if (model.getId() != null) {
      statement.bindLong(1, model.getId());
    } else {
      statement.bindNull(1);
    }
    // Offset 1 moves the shared columns one place right; items goes to placeholder 2, count to 3,
    // did to 4, status to 5 and unitType to 6, matching getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, PagerResultUserStudyUnitVo model) {
    // Only the full ContentValues carry id; bindToInsertValues leaves it out so an insert can let
    // the database pick one.
    if (model.getId() != null) {
      values.put(PagerResultUserStudyUnitVo_Table.id.getCursorKey(), model.getId());
    } else {
      values.putNull(PagerResultUserStudyUnitVo_Table.id.getCursorKey());
    }
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PagerResultUserStudyUnitVo model) {
    String refListItems = null;
    if (model.getItems() != null) {
      refListItems = typeConverterObjectListConverter.getDBValue(model.getItems());
    }
    if (refListItems != null) {
      values.put(PagerResultUserStudyUnitVo_Table.items.getCursorKey(), refListItems);
    } else {
      values.putNull(PagerResultUserStudyUnitVo_Table.items.getCursorKey());
    }
    // totalCount always has a value, so unlike the text columns it has no null branch.
    values.put(PagerResultUserStudyUnitVo_Table.count.getCursorKey(), model.getTotalCount());
    if (model.getDid() != null) {
      values.put(PagerResultUserStudyUnitVo_Table.did.getCursorKey(), model.getDid());
    } else {
      values.putNull(PagerResultUserStudyUnitVo_Table.did.getCursorKey());
    }
    if (model.getStatus() != null) {
      values.put(PagerResultUserStudyUnitVo_Table.status.getCursorKey(), model.getStatus());
    } else {
      values.putNull(PagerResultUserStudyUnitVo_Table.status.getCursorKey());
    }
    if (model.getUnitType() != null) {
      values.put(PagerResultUserStudyUnitVo_Table.unitType.getCursorKey(), model.getUnitType());
    } else {
      values.putNull(PagerResultUserStudyUnitVo_Table.unitType.getCursorKey());
    }
  }

  @Override
  public final void loadFromCursor(Cursor cursor, PagerResultUserStudyUnitVo model) {
    int indexItems = cursor.getColumnIndex("items");
    if(indexItems != -1 && !cursor.isNull(indexItems)) {
      model.setItems(typeConverterObjectListConverter.getModelValue(cursor.getString(indexItems)));
    } else {
      model.setItems(null);
    }
    int indexCount = cursor.getColumnIndex("count");
    if(indexCount != -1 && !cursor.isNull(indexCount)) {
      model.setTotalCount(cursor.getInt(indexCount));
    } else {
      model.setTotalCount(0);
    }
    int indexDid = cursor.getColumnIndex("did");
    if(indexDid != -1 && !cursor.isNull(indexDid)) {
      model.setDid(cursor.getString(indexDid));
    } else {
      model.setDid(null);
    }
    // id stays an Integer, so a missing or NULL column yields null instead of 0, which marks a
    // model not yet stored.
    int indexId = cursor.getColumnIndex("id");
    if(indexId != -1 && !cursor.isNull(indexId)) {
      model.setId(cursor.getInt(indexId));
    } else {
      model.setId(null);
    }
    int indexStatus = cursor.getColumnIndex("status");
    if(indexStatus != -1 && !cursor.isNull(indexStatus)) {
      model.setStatus(cursor.getString(indexStatus));
    } else {
      model.setStatus(null);
    }
    int indexUnitType = cursor.getColumnIndex("unitType");
    if(indexUnitType != -1 && !cursor.isNull(indexUnitType)) {
      model.setUnitType(cursor.getString(indexUnitType));
    } else {
      model.setUnitType(null);
    }
  }

  @Override
  public final void updateAutoIncrement(PagerResultUserStudyUnitVo model, Number id) {
    // Called with the row id produced by an insert; intValue() narrows the Number to the model's
    // Integer field.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(PagerResultUserStudyUnitVo model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final boolean exists(PagerResultUserStudyUnitVo model, DatabaseWrapper wrapper) {
    // A non-null id of 0 or less returns false without a query; for example, id 0 gives false at
    // once. A positive id, or a null id, runs the count query, which returns true when it finds at
    // least one row.
    return ((model.getId() != null && model.getId() > 0)|| model.getId() == null) && new Select(Method.count()).from(PagerResultUserStudyUnitVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(PagerResultUserStudyUnitVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Rows are matched by id alone, not by did, even though did is declared unique.
    clause.and(PagerResultUserStudyUnitVo_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`pager_result_user_study_unit_vo_1`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The full statement includes id as its first column, for saves that supply one; the plain
    // insert query below leaves id out, so AUTOINCREMENT assigns it.
    return "INSERT INTO `pager_result_user_study_unit_vo_1`(`id`,`items`,`count`,`did`,`status`,`unitType`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `pager_result_user_study_unit_vo_1`(`items`,`count`,`did`,`status`,`unitType`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final PagerResultUserStudyUnitVo newInstance() {
    return new PagerResultUserStudyUnitVo();
  }
}
