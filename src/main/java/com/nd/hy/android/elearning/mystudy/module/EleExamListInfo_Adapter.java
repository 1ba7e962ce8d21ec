/*
 * Maps EleExamListInfo objects to and from rows of the ele_mystudy_myexam_list table for DBFlow's
 * ModelAdapter machinery. Writes go through bindToInsertValues or bindToInsertStatement. Both put
 * count, the item list serialized to text by the shared ListConverter, user_id and status in that
 * fixed order. Reads go back through loadFromCursor, which looks each column up by name. A row is
 * identified by the pair user_id and status, which is both the table's primary key and the
 * condition used by the existence check.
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

public final class EleExamListInfo_Adapter extends ModelAdapter<EleExamListInfo> {

  /**
   * One converter instance serves both writing and reading, turning the whole item list into a
   * single TEXT value and back. Stored rows stay readable only while getModelValue accepts what
   * getDBValue produced.
   */
  private final EleExamListItem.ListConverter listConverter = new EleExamListItem.ListConverter();

  public EleExamListInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
  }

  @Override
  public final Class<EleExamListInfo> getModelClass() {
    return EleExamListInfo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return EleExamListInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, EleExamListInfo model) {
    if (model.getCount() != null) {
      values.put(EleExamListInfo_Table.count.getCursorKey(), model.getCount());
    } else {
      values.putNull(EleExamListInfo_Table.count.getCursorKey());
    }

    // The list is converted only when present. A null list, or a null result from the converter,
    // is stored as SQL NULL rather than as a string.
    String refitems = null;
    if (model.getItems() != null) {
      refitems = listConverter.getDBValue(model.getItems());
    }
    if (refitems != null) {
      values.put(EleExamListInfo_Table.items.getCursorKey(), refitems);
    } else {
      values.putNull(EleExamListInfo_Table.items.getCursorKey());
    }

    if (model.getUserId() != null) {
      values.put(EleExamListInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(EleExamListInfo_Table.user_id.getCursorKey());
    }

    // status is a primitive int, so it is always written with no null branch. It is also half of
    // the composite primary key.
    values.put(EleExamListInfo_Table.status.getCursorKey(), model.getStatus());
  }

  @Override
  public final void bindToContentValues(ContentValues values, EleExamListInfo model) {
    bindToInsertValues(values, model);
  }

  /**
   * Placeholders are numbered from 1 and shifted by start, so count, items, user_id and status
   * land at start+1 to start+4. With start 0 they take 1, 2, 3 and 4, matching the column order in
   * both INSERT query strings. Reordering here requires the same change there.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EleExamListInfo model,
      int start) {
    if (model.getCount() != null) {
      statement.bindLong(1 + start, model.getCount());
    } else {
      statement.bindNull(1 + start);
    }

    String refitems = null;
    if (model.getItems() != null) {
      refitems = listConverter.getDBValue(model.getItems());
    }
    if (refitems != null) {
      statement.bindString(2 + start, refitems);
    } else {
      statement.bindNull(2 + start);
    }

    if (model.getUserId() != null) {
      statement.bindString(3 + start, model.getUserId());
    } else {
      statement.bindNull(3 + start);
    }

    statement.bindLong(4 + start, model.getStatus());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, EleExamListInfo model) {
    bindToInsertStatement(statement, model, 0);
  }

  @SuppressWarnings("Duplicates")
  @Override
  public final void loadFromCursor(Cursor cursor, EleExamListInfo model) {
    // getColumnIndex returns -1 when the cursor lacks the column, for example under a narrower
    // projection. In that case, as with SQL NULL, the field is set to null rather than left
    // untouched.
    int index_count = cursor.getColumnIndex("count");
    if(index_count != -1 && !cursor.isNull(index_count)) {
      model.setCount(cursor.getInt(index_count));
    } else {
      model.setCount(null);
    }

    int index_items = cursor.getColumnIndex("items");
    if(index_items != -1 && !cursor.isNull(index_items)) {
      model.setItems(listConverter.getModelValue(cursor.getString(index_items)));
    } else {
      model.setItems(null);
    }

    int index_userId = cursor.getColumnIndex("user_id");
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }

    int index_status = cursor.getColumnIndex("status");
    if(index_status != -1 && !cursor.isNull(index_status)) {
      model.setStatus(cursor.getInt(index_status));
    } else {
      // A missing or NULL status becomes 0 because the model field cannot hold null.
      model.setStatus(0);
    }
  }

  @Override
  public final boolean exists(EleExamListInfo model, DatabaseWrapper wrapper) {
    // Counts the rows matching the primary-key clause and reports true when at least one exists.
    return new Select(Method.count()).from(EleExamListInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(EleExamListInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Both parts of the key are ANDed, mirroring PRIMARY KEY(user_id, status) in getCreationQuery.
    // The same user can therefore have one row per status.
    clause.and(EleExamListInfo_Table.user_id.eq(model.getUserId()));
    clause.and(EleExamListInfo_Table.status.eq(model.getStatus()));
    return clause;
  }

  @Override
  public final EleExamListInfo newInstance() {
    return new EleExamListInfo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return EleExamListInfo_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column order here must stay in step with the bind indices in bindToInsertStatement.
    return "INSERT INTO `ele_mystudy_myexam_list`(`count`,`items`,`user_id`,`status`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `ele_mystudy_myexam_list`(`count` INTEGER,`items` TEXT,`user_id` TEXT,`status` INTEGER, PRIMARY KEY(`user_id`,`status`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ele_mystudy_myexam_list`(`count`,`items`,`user_id`,`status`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ele_mystudy_myexam_list`";
  }
}
