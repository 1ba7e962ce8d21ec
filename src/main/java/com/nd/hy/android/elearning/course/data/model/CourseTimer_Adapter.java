/*
 * Moves CourseTimer objects in and out of the course_timer table for DBFlow. bindToInsertValues
 * and bindToInsertStatement write seven columns in the order of the INSERT text, and
 * loadFromCursor reads them back by name with null or zero defaults. A row is identified by user
 * id and course id together, and exists counts matching rows to decide whether a save is an insert
 * or an update.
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
public final class CourseTimer_Adapter extends ModelAdapter<CourseTimer> {
  /**
   * Creates an adapter for the corresponding generated database class.
   *
   * @param databaseHolder database holder
   * @param databaseDefinition database definition
   */
  public CourseTimer_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseTimer> getModelClass() {
    return CourseTimer.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseTimer_Table.getAllColumnProperties();
  }

  /**
   * Text fields are null-checked and written as SQL NULL when absent; the user id and both request
   * codes are primitives and are written directly.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, CourseTimer model) {
    if (model.getTitle() != null) {
      contentValues.put(CourseTimer_Table.title.getCursorKey(), model.getTitle());
    } else {
      contentValues.putNull("`title`");
    }

    // The user id has no null branch, so a timer that never had it set stores 0 and not NULL.
    contentValues.put(CourseTimer_Table.user_id.getCursorKey(), model.getUserId());

    if (model.getBeginDate() != null) {
      contentValues.put(CourseTimer_Table.begin_date.getCursorKey(), model.getBeginDate());
    } else {
      contentValues.putNull("`begin_date`");
    }

    if (model.getEndDate() != null) {
      contentValues.put(CourseTimer_Table.end_date.getCursorKey(), model.getEndDate());
    } else {
      contentValues.putNull("`end_date`");
    }

    // Both request codes go into INTEGER columns and read back as 0 when missing.
    contentValues.put(CourseTimer_Table.begin_request_code.getCursorKey(), model.getBeginRequestCode());

    contentValues.put(CourseTimer_Table.end_request_code.getCursorKey(), model.getEndRequestCode());

    if (model.getCourseId() != null) {
      contentValues.put(CourseTimer_Table.course_id.getCursorKey(), model.getCourseId());
    } else {
      contentValues.putNull("`course_id`");
    }

  }

  /**
   * Updates reuse the insert mapping, so every column, including the key, is rewritten.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, CourseTimer model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Positions run from 1 + start to 7 + start in the same order as the column list of
   * getInsertStatementQuery, title first and course_id last.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseTimer model,
      int start) {
    if (model.getTitle() != null) {
      statement.bindString(1 + start, model.getTitle());
    } else {
      statement.bindNull(1 + start);
    }

    // The user id is bound as an integer because the column is declared INTEGER.
    statement.bindLong(2 + start, model.getUserId());

    // Begin and end dates are bound as strings and stored in TEXT columns, so any ordering on them
    // follows string comparison.
    if (model.getBeginDate() != null) {
      statement.bindString(3 + start, model.getBeginDate());
    } else {
      statement.bindNull(3 + start);
    }

    if (model.getEndDate() != null) {
      statement.bindString(4 + start, model.getEndDate());
    } else {
      statement.bindNull(4 + start);
    }

    statement.bindLong(5 + start, model.getBeginRequestCode());

    statement.bindLong(6 + start, model.getEndRequestCode());

    if (model.getCourseId() != null) {
      statement.bindString(7 + start, model.getCourseId());
    } else {
      statement.bindNull(7 + start);
    }

  }

  /**
   * A start of 0 fills placeholders 1 to 7.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseTimer model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Each column is found by name, and a missing or null one resets the field, so a reused model
   * keeps no stale value.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, CourseTimer model) {
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }

    int index_userId = cursor.getColumnIndex("user_id");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getLong(index_userId));
    } else {
      // A null user id reads back as 0L, the same value an unset primitive is written as.
      model.setUserId(0L);
    }

    int index_beginDate = cursor.getColumnIndex("begin_date");
    if (index_beginDate != -1 && !cursor.isNull(index_beginDate)) {
      model.setBeginDate(cursor.getString(index_beginDate));
    } else {
      model.setBeginDate(null);
    }

    int index_endDate = cursor.getColumnIndex("end_date");
    if (index_endDate != -1 && !cursor.isNull(index_endDate)) {
      model.setEndDate(cursor.getString(index_endDate));
    } else {
      model.setEndDate(null);
    }

    // The request codes are read as ints and default to 0.
    int index_beginRequestCode = cursor.getColumnIndex("begin_request_code");
    if (index_beginRequestCode != -1 && !cursor.isNull(index_beginRequestCode)) {
      model.setBeginRequestCode(cursor.getInt(index_beginRequestCode));
    } else {
      model.setBeginRequestCode(0);
    }

    int index_endRequestCode = cursor.getColumnIndex("end_request_code");
    if (index_endRequestCode != -1 && !cursor.isNull(index_endRequestCode)) {
      model.setEndRequestCode(cursor.getInt(index_endRequestCode));
    } else {
      model.setEndRequestCode(0);
    }

    int index_courseId = cursor.getColumnIndex("course_id");
    if (index_courseId != -1 && !cursor.isNull(index_courseId)) {
      model.setCourseId(cursor.getString(index_courseId));
    } else {
      model.setCourseId(null);
    }

  }

  /**
   * Counts rows with the same user and course; any count above zero means the row exists.
   */
  @Override
  public final boolean exists(CourseTimer model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(CourseTimer.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Only user id and course id form the key, so each user has at most one timer row per course and
   * saving another replaces it.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseTimer model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseTimer_Table.user_id.eq(model.getUserId()));
    clause.and(CourseTimer_Table.course_id.eq(model.getCourseId()));
    return clause;
  }

  @Override
  public final CourseTimer newInstance() {
    return new CourseTimer();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return CourseTimer_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_timer`(`title`,`user_id`,`begin_date`,`end_date`,`begin_request_code`,`end_request_code`,`course_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key on user_id and course_id matches getPrimaryConditionClause.
    return "CREATE TABLE IF NOT EXISTS `course_timer`(`title` TEXT,`user_id` INTEGER,`begin_date` TEXT,`end_date` TEXT,`begin_request_code` INTEGER,`end_request_code` INTEGER,`course_id` TEXT, PRIMARY KEY(`user_id`,`course_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_timer`(`title`,`user_id`,`begin_date`,`end_date`,`begin_request_code`,`end_request_code`,`course_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The table name is backtick-quoted for direct use in SQL.
    return "`course_timer`";
  }
}
