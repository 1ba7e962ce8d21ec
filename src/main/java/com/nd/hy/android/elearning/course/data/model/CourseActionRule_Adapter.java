/*
 * Maps CourseActionRule objects to rows of the course_action_rule table for DBFlow and back. Its
 * bind methods write the four columns in the order _id, user_id, result, course_action, matching
 * the insert SQL. loadFromCursor reads them back by column name. The composite key of _id and
 * user_id drives exists and getPrimaryConditionClause. The action value passes through one shared
 * converter instance in both directions.
 */
package com.nd.hy.android.elearning.course.data.model;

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
 * This is generated code. Please do not modify
 */
public final class CourseActionRule_Adapter extends ModelAdapter<CourseActionRule> {
  /**
   * One converter is shared by every bind and load call, turning the action into and out of the
   * TEXT course_action column.
   */
  private final CourseActionRule.CourseAction.CourseActionConverter typeConverterCourseActionConverter = new CourseActionRule.CourseAction.CourseActionConverter();



  public CourseActionRule_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseActionRule> getModelClass() {
    return CourseActionRule.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseActionRule_Table.getAllColumnProperties();
  }

  /**
   * Null ids are written as SQL NULL, not skipped. Both key columns are always present in the
   * values.
   */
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

    // The boolean is stored as INTEGER 1 or 0.
    values.put(CourseActionRule_Table.result.getCursorKey(), model.isResult() ? 1 : 0);
    {
      // A null action and a converter that returns null both end up as NULL in course_action.
      String refValue = null;
      if (model.getAction() != null) {
        refValue = typeConverterCourseActionConverter.getDBValue(model.getAction());
      }
      if (refValue != null) {
        values.put(CourseActionRule_Table.course_action.getCursorKey(), refValue);
      } else {
        values.putNull(CourseActionRule_Table.course_action.getCursorKey());
      }
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseActionRule model) {
    // Updates reuse the insert binding, so the key columns are rewritten along with the data.
    bindToInsertValues(values, model);
  }

  /**
   * Parameter positions start+1 to start+4 follow the column order of the insert query. With start
   * 0, _id binds to 1, user_id to 2, result to 3 and course_action to 4.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, CourseActionRule model,
      int start) {
    if (model.getId() != null) {
      sqLiteStatement.bindString(start + 1, model.getId());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }

    if (model.getUserId() != null) {
      sqLiteStatement.bindString(start + 2, model.getUserId());
    } else {
      sqLiteStatement.bindNull(start + 2);
    }

    sqLiteStatement.bindLong(start + 3, model.isResult() ? 1 : 0);
    {
      String refValue = null;
      if (model.getAction() != null) {
        refValue = typeConverterCourseActionConverter.getDBValue(model.getAction());
      }
      if (refValue != null) {
        sqLiteStatement.bindString(start + 4, refValue);
      } else {
        sqLiteStatement.bindNull(start + 4);
      }
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, CourseActionRule model) {
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseActionRule model) {
    // Columns are found by name. A column missing from the cursor (-1) or holding NULL resets the
    // field to null or false, so a reused model keeps no stale value.
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }

    int index_userId = cursor.getColumnIndex("user_id");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }

    int index_result = cursor.getColumnIndex("result");
    if (index_result != -1 && !cursor.isNull(index_result)) {
      // Only exactly 1 reads as true. A stored 2 would load as false.
      model.setResult(cursor.getInt(index_result) == 1);
    } else {
      model.setResult(false);
    }

    int index_action = cursor.getColumnIndex("course_action");
    if (index_action != -1 && !cursor.isNull(index_action)) {
      model.setAction(typeConverterCourseActionConverter.getModelValue(cursor.getString(index_action)));
    } else {
      model.setAction(null);
    }
  }

  @Override
  public final boolean exists(CourseActionRule model, DatabaseWrapper wrapper) {
    // Counts the rows that match the composite key; any count above zero means the row exists.
    return new Select(Method.count()).from(CourseActionRule.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseActionRule model) {
    // Both key parts are ANDed, matching PRIMARY KEY(_id, user_id). A row differing only in
    // user_id counts as a different rule.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseActionRule_Table._id.eq(model.getId()));
    clause.and(CourseActionRule_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final CourseActionRule newInstance() {
    return new CourseActionRule();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return CourseActionRule_Table.getProperty(columnName);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to getInsertStatementQuery, so compiled and plain inserts bind the same four
    // parameters.
    return "INSERT INTO `course_action_rule`(`_id`,`user_id`,`result`,`course_action`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table untouched, so a changed schema here does not alter
    // it.
    return "CREATE TABLE IF NOT EXISTS `course_action_rule`(`_id` TEXT,`user_id` TEXT,`result` INTEGER,`course_action` TEXT, PRIMARY KEY(`_id`,`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_action_rule`(`_id`,`user_id`,`result`,`course_action`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`course_action_rule`";
  }
}
