/*
 * Maps CourseActionRule objects to and from rows of the course_action_rule SQLite table for
 * DBFlow. Writes go through bindToInsertValues or bindToInsertStatement. Both emit _id, user_id,
 * result and course_action in that order, write null strings as SQL NULL, and turn the action into
 * text with one shared converter. Reads go through loadFromCursor, which finds each column by name
 * and falls back to null or false. A row is identified by the pair _id and user_id, both in the
 * table's primary key and in exists.
 */
package com.nd.hy.android.lesson.data.model;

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

public final class CourseActionRule_Adapter extends ModelAdapter<CourseActionRule> {
  /**
   * One converter instance is reused for every write and read, turning a CourseAction into its
   * stored string and back; the constructor creates it, so it is ready before any binding method
   * runs.
   */
  private final CourseActionRule.CourseAction.CourseActionConverter typeConverterCourseActionConverter;

  public CourseActionRule_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
    typeConverterCourseActionConverter = new CourseActionRule.CourseAction.CourseActionConverter();
  }

  @Override
  public final Class<CourseActionRule> getModelClass() {
    return CourseActionRule.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseActionRule_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseActionRule model) {
    if (model.getId() != null) {
      values.put(CourseActionRule_Table._id.getCursorKey(), model.getId());
    } else {
      values.putNull(CourseActionRule_Table._id.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(CourseActionRule_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(CourseActionRule_Table.user_id.getCursorKey());
    }
    // The boolean is stored as 1 or 0 in an INTEGER column; loadFromCursor treats only 1 as true
    // when reading it back.
    values.put(CourseActionRule_Table.result.getCursorKey(), model.getResult() ? 1 : 0);
    String refAction = null;
    // A null action skips the converter, so refAction stays null and the column gets NULL; if the
    // converter itself returns null, the column also gets NULL.
    if (model.getAction() != null) {
      refAction = typeConverterCourseActionConverter.getDBValue(model.getAction());
    }
    if (refAction != null) {
      values.put(CourseActionRule_Table.course_action.getCursorKey(), refAction);
    } else {
      values.putNull(CourseActionRule_Table.course_action.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseActionRule model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqlite, CourseActionRule model,
      int start) {
    // SQLite parameters are 1-based, so with start 0 the four values fill slots 1 to 4, in the
    // column order of getInsertStatementQuery; a larger start shifts all four past earlier
    // parameters.
    if (model.getId() != null) {
      sqlite.bindString(start + 1, model.getId());
    } else {
      sqlite.bindNull(start + 1);
    }
    if (model.getUserId() != null) {
      sqlite.bindString(start + 2, model.getUserId());
    } else {
      sqlite.bindNull(start + 2);
    }
    sqlite.bindLong(start + 3, model.getResult() ? 1 : 0);
    String refAction = null;
    if (model.getAction() != null) {
      refAction = typeConverterCourseActionConverter.getDBValue(model.getAction());
    }
    if (refAction != null) {
      sqlite.bindString(start + 4, refAction);
    } else {
      sqlite.bindNull(start + 4);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqlite, CourseActionRule model) {
    bindToInsertStatement(sqlite, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseActionRule model) {
    String refId = null;
    // A column missing from the cursor gives index -1, and a NULL value is skipped; both leave the
    // field null, and the setter still runs, so a reused model never keeps an old value.
    int index_Id = cursor.getColumnIndex("_id");
    if (index_Id != -1 && !cursor.isNull(index_Id)) {
      refId = cursor.getString(index_Id);
    }
    model.setId(refId);
    String refUserId = null;
    int index_UserId = cursor.getColumnIndex("user_id");
    if (index_UserId != -1 && !cursor.isNull(index_UserId)) {
      refUserId = cursor.getString(index_UserId);
    }
    model.setUserId(refUserId);
    boolean refResult = false;
    int index_Result = cursor.getColumnIndex("result");
    if (index_Result != -1 && !cursor.isNull(index_Result)) {
      // Any stored value other than 1, for example 2 or -1, loads as false, the same as a NULL or
      // missing column.
      refResult = cursor.getInt(index_Result) == 1;
    }
    model.setResult(refResult);
    CourseActionRule.CourseAction refAction = null;
    int index_Action = cursor.getColumnIndex("course_action");
    if (index_Action != -1 && !cursor.isNull(index_Action)) {
      // The converter is called only when text is present; a NULL column sets the action to null
      // without calling it.
      refAction = typeConverterCourseActionConverter.getModelValue(cursor.getString(index_Action));
    }
    model.setAction(refAction);
  }

  @Override
  public final boolean exists(CourseActionRule model, DatabaseWrapper wrapper) {
    // Counts rows whose _id and user_id both equal the model's and returns true for a count of at
    // least one.
    return new Select(Method.count()).from(CourseActionRule.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseActionRule model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Both key columns are ANDed because neither _id nor user_id alone identifies a row.
    clause.and(CourseActionRule_Table._id.eq(model.getId()));
    clause.and(CourseActionRule_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_action_rule`(`_id`,`user_id`,`result`,`course_action`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_action_rule`(`_id`,`user_id`,`result`,`course_action`) VALUES (?,?,?,?)";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return CourseActionRule_Table.getProperty(columnName);
  }

  @Override
  public final CourseActionRule newInstance() {
    return new CourseActionRule();
  }

  @Override
  public final String getTableName() {
    return "`course_action_rule`";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key lets one _id appear once per user_id; IF NOT EXISTS makes the statement do
    // nothing when the table already exists.
    return "CREATE TABLE IF NOT EXISTS `course_action_rule`(`_id` TEXT,`user_id` TEXT,`result` INTEGER,`course_action` TEXT, PRIMARY KEY(`_id`,`user_id`));";
  }
}
