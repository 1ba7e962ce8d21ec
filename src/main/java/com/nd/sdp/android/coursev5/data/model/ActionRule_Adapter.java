/*
 * Maps ActionRule objects to and from the action_rule SQLite table for DBFlow. Writes go through
 * bindToInsertValues or bindToInsertStatement, which both place result, action, course_id and
 * user_id in the column order of the insert SQL. Reads go through loadFromCursor. One shared
 * converter turns the CourseAction field into text and back on both paths. Rows are identified by
 * the course_id and user_id pair, which getPrimaryConditionClause builds and exists counts
 * against.
 */
package com.nd.sdp.android.coursev5.data.model;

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

public final class ActionRule_Adapter extends ModelAdapter<ActionRule> {

  /**
   * One converter instance serves both writing and reading the action column, so stored text and
   * the parsed CourseAction use the same mapping.
   */
  private final CourseAction.CourseActionConverter typeConverterCourseActionConverter = new CourseAction.CourseActionConverter();

  public ActionRule_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ActionRule> getModelClass() {
    return ActionRule.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ActionRule_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ActionRule model) {
    // SQLite has no boolean type, so result is stored as 1 or 0; loadFromCursor treats only 1 as
    // true.
    contentValues.put(ActionRule_Table.result.getCursorKey(), model.result ? 1 : 0);
    String refAction = null;

    // A null action skips the converter and the column gets SQL NULL. A converter that returns
    // null also leads to NULL.
    if (model.action != null) {
      refAction = typeConverterCourseActionConverter.getDBValue(model.action);
    }
    if (refAction != null) {
      contentValues.put(ActionRule_Table.action.getCursorKey(), refAction);
    } else {
      contentValues.putNull(ActionRule_Table.action.getCursorKey());
    }

    // Null ids are written as explicit SQL NULL rather than left out, so the key columns are
    // present in every value set.
    if (model.courseId != null) {
      contentValues.put(ActionRule_Table.course_id.getCursorKey(), model.courseId);
    } else {
      contentValues.putNull(ActionRule_Table.course_id.getCursorKey());
    }

    if (model.userId != null) {
      contentValues.put(ActionRule_Table.user_id.getCursorKey(), model.userId);
    } else {
      contentValues.putNull(ActionRule_Table.user_id.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ActionRule model) {
    // Shares the insert mapping, so both ContentValues paths write the same four columns.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, ActionRule model,
      int start) {
    // Indexes are 1-based and offset by start. With start 0, the four values fill placeholders 1
    // to 4 in the order result, action, course_id, user_id, matching the insert query.
    databaseStatement.bindLong(1 + start, model.result ? 1L : 0L);
    String refAction = null;

    if (model.action != null) {
      refAction = typeConverterCourseActionConverter.getDBValue(model.action);
    }
    if (refAction != null) {
      databaseStatement.bindString(2 + start, refAction);
    } else {
      databaseStatement.bindNull(2 + start);
    }

    if (model.courseId != null) {
      databaseStatement.bindString(3 + start, model.courseId);
    } else {
      databaseStatement.bindNull(3 + start);
    }

    if (model.userId != null) {
      databaseStatement.bindString(4 + start, model.userId);
    } else {
      databaseStatement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, ActionRule model) {
    // A start of 0 binds from the statement's first placeholder.
    bindToInsertStatement(databaseStatement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ActionRule model) {
    // Each column is looked up by name. A missing column (index -1) or a NULL value resets the
    // field to its default, so a reused model keeps no stale value.
    int index_result = cursor.getColumnIndex("result");
    if (index_result != -1 && !cursor.isNull(index_result)) {
      // Any stored integer other than 1, for example 2, reads back as false.
      model.result = cursor.getInt(index_result) == 1;
    } else {
      model.result = false;
    }
    int index_action = cursor.getColumnIndex("action");
    if (index_action != -1 && !cursor.isNull(index_action)) {
      model.action = typeConverterCourseActionConverter.getModelValue(cursor.getString(index_action));
    } else {
      model.action = null;
    }
    int index_courseId = cursor.getColumnIndex("course_id");
    if (index_courseId != -1 && !cursor.isNull(index_courseId)) {
      model.courseId = cursor.getString(index_courseId);
    } else {
      model.courseId = null;
    }
    int index_userId = cursor.getColumnIndex("user_id");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.userId = cursor.getString(index_userId);
    } else {
      model.userId = null;
    }
  }

  @Override
  public final boolean exists(ActionRule model, DatabaseWrapper wrapper) {
    // Counts rows that match the course and user pair; any count above zero means the model
    // exists.
    return new Select(Method.count()).from(ActionRule.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ActionRule model) {
    // Both key columns are ANDed, matching the composite PRIMARY KEY in the creation query.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ActionRule_Table.course_id.eq(model.courseId));
    clause.and(ActionRule_Table.user_id.eq(model.userId));
    return clause;
  }

  @Override
  public final ActionRule newInstance() {
    return new ActionRule();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return ActionRule_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Placeholder order must match the bind indexes 1 to 4 used in bindToInsertStatement.
    return "INSERT INTO `action_rule`(`result`,`action`,`course_id`,`user_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key allows one row per course and user pair, so a second plain insert for the
    // same pair conflicts with the constraint.
    return "CREATE TABLE IF NOT EXISTS `action_rule`(`result` INTEGER,`action` TEXT,`course_id` TEXT,`user_id` TEXT, PRIMARY KEY(`course_id`,`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `action_rule`(`result`,`action`,`course_id`,`user_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`action_rule`";
  }
}
