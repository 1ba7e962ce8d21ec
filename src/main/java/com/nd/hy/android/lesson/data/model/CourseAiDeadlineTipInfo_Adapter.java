/*
 * Maps CourseAiDeadlineTipInfo objects to and from rows of course_ai_deadline_tip_info, which has
 * three columns: course_id, user_id and enable. The ContentValues path and the statement path
 * write the same three values in the same order, and null strings become SQL NULL. loadFromCursor
 * reads each column by name and uses null or false for a missing or NULL column. The pair
 * course_id and user_id is the row identity, both in the table schema and in exists.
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

public final class CourseAiDeadlineTipInfo_Adapter extends ModelAdapter<CourseAiDeadlineTipInfo> {
  public CourseAiDeadlineTipInfo_Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
  }

  @Override
  public final Class<CourseAiDeadlineTipInfo> getModelClass() {
    return CourseAiDeadlineTipInfo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseAiDeadlineTipInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseAiDeadlineTipInfo model) {
    if (model.getCourseId() != null) {
      values.put(CourseAiDeadlineTipInfo_Table.course_id.getCursorKey(), model.getCourseId());
    } else {
      values.putNull(CourseAiDeadlineTipInfo_Table.course_id.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(CourseAiDeadlineTipInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(CourseAiDeadlineTipInfo_Table.user_id.getCursorKey());
    }
    // enable is written as 1 or 0 in an INTEGER column; reading maps only 1 back to true.
    values.put(CourseAiDeadlineTipInfo_Table.enable.getCursorKey(), model.getEnable() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseAiDeadlineTipInfo model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqlite, CourseAiDeadlineTipInfo model,
      int start) {
    // Slots are start+1 to start+3 because SQLite binding is 1-based; bindToStatement passes 0, so
    // they line up with the three placeholders of the INSERT text.
    if (model.getCourseId() != null) {
      sqlite.bindString(start + 1, model.getCourseId());
    } else {
      sqlite.bindNull(start + 1);
    }
    if (model.getUserId() != null) {
      sqlite.bindString(start + 2, model.getUserId());
    } else {
      sqlite.bindNull(start + 2);
    }
    sqlite.bindLong(start + 3, model.getEnable() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqlite, CourseAiDeadlineTipInfo model) {
    bindToInsertStatement(sqlite, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseAiDeadlineTipInfo model) {
    String refCourseId = null;
    int index_CourseId = cursor.getColumnIndex("course_id");
    // Index -1 means the cursor has no such column; in that case, or on NULL, the field is set to
    // null rather than left untouched.
    if (index_CourseId != -1 && !cursor.isNull(index_CourseId)) {
      refCourseId = cursor.getString(index_CourseId);
    }
    model.setCourseId(refCourseId);
    String refUserId = null;
    int index_UserId = cursor.getColumnIndex("user_id");
    if (index_UserId != -1 && !cursor.isNull(index_UserId)) {
      refUserId = cursor.getString(index_UserId);
    }
    model.setUserId(refUserId);
    boolean refEnable = false;
    int index_Enable = cursor.getColumnIndex("enable");
    if (index_Enable != -1 && !cursor.isNull(index_Enable)) {
      // A stored 0, 2 or NULL all load as false; only exactly 1 loads as true.
      refEnable = cursor.getInt(index_Enable) == 1;
    }
    model.setEnable(refEnable);
  }

  @Override
  public final boolean exists(CourseAiDeadlineTipInfo model, DatabaseWrapper wrapper) {
    // True when at least one row has the model's course_id and user_id.
    return new Select(Method.count()).from(CourseAiDeadlineTipInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseAiDeadlineTipInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Course and user are ANDed together; a course matched for another user does not count.
    clause.and(CourseAiDeadlineTipInfo_Table.course_id.eq(model.getCourseId()));
    clause.and(CourseAiDeadlineTipInfo_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_ai_deadline_tip_info`(`course_id`,`user_id`,`enable`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_ai_deadline_tip_info`(`course_id`,`user_id`,`enable`) VALUES (?,?,?)";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return CourseAiDeadlineTipInfo_Table.getProperty(columnName);
  }

  @Override
  public final CourseAiDeadlineTipInfo newInstance() {
    return new CourseAiDeadlineTipInfo();
  }

  @Override
  public final String getTableName() {
    return "`course_ai_deadline_tip_info`";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key over course_id and user_id allows one row per course for each user.
    return "CREATE TABLE IF NOT EXISTS `course_ai_deadline_tip_info`(`course_id` TEXT,`user_id` TEXT,`enable` INTEGER, PRIMARY KEY(`course_id`,`user_id`));";
  }
}
