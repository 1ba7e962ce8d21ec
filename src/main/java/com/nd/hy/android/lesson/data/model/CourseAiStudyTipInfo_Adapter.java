/*
 * Maps CourseAiStudyTipInfo objects to and from rows of the course_ai_study_tip_info table for
 * DBFlow. The bind methods write a model's course id, user id and enable flag into ContentValues
 * or a prepared statement, and loadFromCursor reads them back. exists and
 * getPrimaryConditionClause find a row by its two-column key. Column objects come from
 * CourseAiStudyTipInfo_Table, so the column order used here must stay in step with that class's
 * getAllColumnProperties and with the INSERT text below.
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

/**
 * This is generated code. Please do not modify!
 */
public final class CourseAiStudyTipInfo_Adapter extends ModelAdapter<CourseAiStudyTipInfo> {
  
  /**
   * The holder argument is not used; only the database definition is passed up to ModelAdapter.
   */
  public CourseAiStudyTipInfo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_Lesson) {
    super(databaseDefinition_Lesson);
  }

  @Override
  public final Class<CourseAiStudyTipInfo> getModelClass() {
    return CourseAiStudyTipInfo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseAiStudyTipInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseAiStudyTipInfo model) {
    // A null id is written as an explicit NULL rather than skipped, so all three keys are always
    // present in values.
    if (model.getCourseId() != null) {
      values.put(CourseAiStudyTipInfo_Table.course_id.getCursorKey(), model.getCourseId());
    } else {
      values.putNull(CourseAiStudyTipInfo_Table.course_id.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(CourseAiStudyTipInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(CourseAiStudyTipInfo_Table.user_id.getCursorKey());
    }
    // SQLite has no boolean type, so the flag is stored as 1 or 0; loadFromCursor turns it back
    // into a boolean.
    values.put(CourseAiStudyTipInfo_Table.enable.getCursorKey(), model.getEnable() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseAiStudyTipInfo model) {
    // Updates write the same three columns as inserts, the key columns included.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseAiStudyTipInfo model,
      int start) {
    // Statement positions are 1-based and shifted by start. With start 0, the course id, user id
    // and flag fill placeholders 1, 2 and 3 of the INSERT text, so reordering either side
    // mismatches the bindings.
    if (model.getCourseId() != null) {
      statement.bindString(start + 1, model.getCourseId());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getUserId() != null) {
      statement.bindString(start + 2, model.getUserId());
    } else {
      statement.bindNull(start + 2);
    }
    statement.bindLong(start + 3, model.getEnable() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseAiStudyTipInfo model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseAiStudyTipInfo model) {
    // Columns are looked up by name. If a column is absent from the cursor (index -1) or holds
    // NULL, the id becomes null and the flag false, instead of the call throwing.
    int index_course_id = cursor.getColumnIndex("course_id");
    if (index_course_id != -1 && !cursor.isNull(index_course_id)) {
      model.setCourseId(cursor.getString(index_course_id));
    } else {
      model.setCourseId(null);
    }
    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUserId(cursor.getString(index_user_id));
    } else {
      model.setUserId(null);
    }
    int index_enable = cursor.getColumnIndex("enable");
    if (index_enable != -1 && !cursor.isNull(index_enable)) {
      // Only a stored value of exactly 1 reads as true; any other number reads as false.
      model.setEnable(cursor.getInt(index_enable) == 1);
    } else {
      model.setEnable(false);
    }
  }

  @Override
  public final boolean exists(CourseAiStudyTipInfo model, DatabaseWrapper wrapper) {
    // Counts the rows that match both key columns; a count above zero means the model is already
    // stored.
    return new Select(Method.count()).from(CourseAiStudyTipInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseAiStudyTipInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Both key parts are joined with AND, matching PRIMARY KEY(course_id, user_id) in the creation
    // query.
    clause.and(CourseAiStudyTipInfo_Table.course_id.eq(model.getCourseId()));
    clause.and(CourseAiStudyTipInfo_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final CourseAiStudyTipInfo newInstance() {
    return new CourseAiStudyTipInfo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return CourseAiStudyTipInfo_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_ai_study_tip_info`(`course_id`,`user_id`,`enable`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key allows at most one row for each course and user pair.
    return "CREATE TABLE IF NOT EXISTS `course_ai_study_tip_info`(`course_id` TEXT,`user_id` TEXT,`enable` INTEGER, PRIMARY KEY(`course_id`,`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_ai_study_tip_info`(`course_id`,`user_id`,`enable`) VALUES (?,?,?)";
 }

  @Override
  public final String getTableName() {
    return "`course_ai_study_tip_info`";
  }
}
