/*
 * Maps EleStudyListInfo objects to and from rows of the `learninglist` table through DBFlow's
 * ModelAdapter contract. The items list is stored as TEXT: EleStudyListItem.ListConverter turns it
 * into a string with getDBValue on both write paths and parses it back with getModelValue in
 * loadFromCursor. A row is identified by user_id and status together, which
 * getPrimaryConditionClause and exists both use. status is written without a null check and is
 * read back as 0 when the column is missing or NULL.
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

public final class EleStudyListInfo_Adapter extends ModelAdapter<EleStudyListInfo> {
  
  public EleStudyListInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<EleStudyListInfo> getModelClass() {
    return EleStudyListInfo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return EleStudyListInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, EleStudyListInfo model) {
    if (model.getCount() != null) {
      values.put(EleStudyListInfo_Table.count.getCursorKey(), model.getCount());
    } else {
      values.putNull( EleStudyListInfo_Table.count.getCursorKey());
    }
    // The list is converted first. If the list is null, or the converter returns null, the column
    // is set to NULL.
    String items_refListKey = null;
    if (model.getItems() != null) {
      items_refListKey = typeConverterListConverter.getDBValue(model.getItems());
    }
    
    if (items_refListKey != null) {
      values.put(EleStudyListInfo_Table.items.getCursorKey(), items_refListKey);
    } else {
      values.putNull( EleStudyListInfo_Table.items.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(EleStudyListInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull( EleStudyListInfo_Table.user_id.getCursorKey());
    }
    // status has no null branch, unlike the other three columns, so a value is always written.
    values.put(EleStudyListInfo_Table.status.getCursorKey(), model.getStatus());
  }

  /**
   * Declared after the bind methods but, like any instance field, initialized during construction,
   * so it is ready before any bind or load call. One converter serves both writes and reads.
   */
  private final EleStudyListItem.ListConverter typeConverterListConverter = new EleStudyListItem.ListConverter();

  @Override
  public final void bindToContentValues(ContentValues values, EleStudyListInfo model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, EleStudyListInfo model,
      int start) {
    if (model.getCount() != null) {
      sqLiteStatement.bindLong(start + 1, model.getCount());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    // Uses the same conversion as bindToInsertValues, so both write paths store identical text for
    // the same list.
    String refItems = null;
    if (model.getItems() != null) {
      refItems =typeConverterListConverter.getDBValue(model.getItems());
    }
    if (refItems != null) {
      sqLiteStatement.bindString(start + 2, refItems);
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
    if (model.getUserId() != null) {
      sqLiteStatement.bindString(start + 3, model.getUserId());
    } else {
      sqLiteStatement.bindNull(start + 3);
    }
    // status is bound unconditionally at index start + 4, the last of the four placeholders.
    sqLiteStatement.bindLong(start + 4, model.getStatus());
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, EleStudyListInfo model) {
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, EleStudyListInfo model) {
    int index_count = cursor.getColumnIndex("count");
    if(index_count != -1 && !cursor.isNull(index_count)) {
      model.setCount(cursor.getInt(index_count));
    } else {
      model.setCount(null);
    }
    
    int index_items = cursor.getColumnIndex("items");
    if(index_items != -1 && !cursor.isNull(index_items)) {
      // getModelValue parses the stored text back into a list. A NULL column skips the converter
      // and yields a null list.
      model.setItems(typeConverterListConverter.getModelValue(cursor.getString(index_items)));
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
      // Falls back to 0 rather than null, so a row read without a status column looks like status
      // 0.
      model.setStatus(0);
    }
  }

  @Override
  public final boolean exists(EleStudyListInfo model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(EleStudyListInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(EleStudyListInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(EleStudyListInfo_Table.user_id.eq(model.getUserId()));
    // Composite key: rows for the same user with status 1 and status 2 are distinct. exists, and
    // any update keyed by this clause, must match both values.
    clause.and(EleStudyListInfo_Table.status.eq(model.getStatus()));
    return clause;
  }

  @Override
  public final EleStudyListInfo newInstance() {
    return new EleStudyListInfo();
  }

  @Override
  public final BaseProperty getProperty(String s) {
    return EleStudyListInfo_Table.getProperty(s);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `learninglist`(`count`,`items`,`user_id`,`status`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY(`user_id`,`status`) allows one row per user per status value.
    return "CREATE TABLE IF NOT EXISTS `learninglist`(`count` INTEGER,`items` TEXT,`user_id` TEXT,`status` INTEGER, PRIMARY KEY(`user_id`,`status`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `learninglist`(`count`,`items`,`user_id`,`status`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`learninglist`";
  }

}
