/*
 * Converts BusinessCourseStudyActivityVo objects to and from the business_course_study_activity_vo
 * SQLite table for DBFlow. Writes go through bindToInsertValues for ContentValues or through
 * bindToInsertStatement for a prepared statement. Both emit the fifteen columns in the order of
 * the INSERT text. Reads go through loadFromCursor, which looks each column up by name. Row
 * identity rests on the four-column key built in getPrimaryConditionClause, which exists reuses,
 * and column handles come from BusinessCourseStudyActivityVo_Table, so names here must stay in
 * step with it.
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
 * This is generated code. Please do not modify
 */
public final class BusinessCourseStudyActivityVo_Adapter extends ModelAdapter<BusinessCourseStudyActivityVo> {
  /**
   * The holder argument is not used; only the database definition reaches the superclass.
   */
  public BusinessCourseStudyActivityVo_Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BusinessCourseStudyActivityVo> getModelClass() {
    return BusinessCourseStudyActivityVo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return BusinessCourseStudyActivityVo_Table.getAllColumnProperties();
  }

  /**
   * Adds one ContentValues entry per column, keyed by each property's cursor key. A null String
   * field gets an explicit putNull, so the column is written as NULL rather than left out. int
   * fields are always put, so 0 is stored as 0.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      BusinessCourseStudyActivityVo model) {
    if (model.getUserId() != null) {
      contentValues.put(BusinessCourseStudyActivityVo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      contentValues.putNull(BusinessCourseStudyActivityVo_Table.user_id.getCursorKey());
    }
    if (model.getBusinessCourseId() != null) {
      contentValues.put(BusinessCourseStudyActivityVo_Table.business_course_id.getCursorKey(), model.getBusinessCourseId());
    } else {
      contentValues.putNull(BusinessCourseStudyActivityVo_Table.business_course_id.getCursorKey());
    }
    if (model.getResourceId() != null) {
      contentValues.put(BusinessCourseStudyActivityVo_Table.resource_id.getCursorKey(), model.getResourceId());
    } else {
      contentValues.putNull(BusinessCourseStudyActivityVo_Table.resource_id.getCursorKey());
    }
    if (model.getId() != null) {
      contentValues.put(BusinessCourseStudyActivityVo_Table._id.getCursorKey(), model.getId());
    } else {
      contentValues.putNull(BusinessCourseStudyActivityVo_Table._id.getCursorKey());
    }
    contentValues.put(BusinessCourseStudyActivityVo_Table.target_type.getCursorKey(), model.getTarget_type());
    if (model.getTarget_id() != null) {
      contentValues.put(BusinessCourseStudyActivityVo_Table.target_id.getCursorKey(), model.getTarget_id());
    } else {
      contentValues.putNull(BusinessCourseStudyActivityVo_Table.target_id.getCursorKey());
    }
    if (model.getCurrentSessionId() != null) {
      contentValues.put(BusinessCourseStudyActivityVo_Table.current_session_id.getCursorKey(), model.getCurrentSessionId());
    } else {
      contentValues.putNull(BusinessCourseStudyActivityVo_Table.current_session_id.getCursorKey());
    }
    contentValues.put(BusinessCourseStudyActivityVo_Table.status.getCursorKey(), model.getStatus());
    contentValues.put(BusinessCourseStudyActivityVo_Table.effective_time.getCursorKey(), model.getEffectiveTime());
    contentValues.put(BusinessCourseStudyActivityVo_Table.total_time.getCursorKey(), model.getTotalTime());
    contentValues.put(BusinessCourseStudyActivityVo_Table.score.getCursorKey(), model.getScore());
    contentValues.put(BusinessCourseStudyActivityVo_Table.star.getCursorKey(), model.getStar());
    if (model.getStartTime() != null) {
      contentValues.put(BusinessCourseStudyActivityVo_Table.start_time.getCursorKey(), model.getStartTime());
    } else {
      contentValues.putNull(BusinessCourseStudyActivityVo_Table.start_time.getCursorKey());
    }
    if (model.getLastActiveTime() != null) {
      contentValues.put(BusinessCourseStudyActivityVo_Table.last_active_time.getCursorKey(), model.getLastActiveTime());
    } else {
      contentValues.putNull(BusinessCourseStudyActivityVo_Table.last_active_time.getCursorKey());
    }
    if (model.getContextId() != null) {
      contentValues.put(BusinessCourseStudyActivityVo_Table.context_id.getCursorKey(), model.getContextId());
    } else {
      contentValues.putNull(BusinessCourseStudyActivityVo_Table.context_id.getCursorKey());
    }
  }

  /**
   * Update and insert use identical values, including the four key columns.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      BusinessCourseStudyActivityVo model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds the fifteen values to 1-based SQLite parameter slots shifted by start, in the exact
   * column order of getInsertStatementQuery. Reordering one without the other puts values in the
   * wrong columns. With start 0, user_id goes to slot 1, target_type to 5, status to 8 and
   * context_id to 15.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      BusinessCourseStudyActivityVo model, int start) {
    if (model.getUserId() != null) {
      statement.bindString(start + 1, model.getUserId());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getBusinessCourseId() != null) {
      statement.bindString(start + 2, model.getBusinessCourseId());
    } else {
      statement.bindNull(start + 2);
    }
    if (model.getResourceId() != null) {
      statement.bindString(start + 3, model.getResourceId());
    } else {
      statement.bindNull(start + 3);
    }
    if (model.getId() != null) {
      statement.bindString(start + 4, model.getId());
    } else {
      statement.bindNull(start + 4);
    }
    // bindLong widens the int, so every int field value fits without loss.
    statement.bindLong(start + 5, model.getTarget_type());
    if (model.getTarget_id() != null) {
      statement.bindString(start + 6, model.getTarget_id());
    } else {
      statement.bindNull(start + 6);
    }
    if (model.getCurrentSessionId() != null) {
      statement.bindString(start + 7, model.getCurrentSessionId());
    } else {
      statement.bindNull(start + 7);
    }
    statement.bindLong(start + 8, model.getStatus());
    statement.bindLong(start + 9, model.getEffectiveTime());
    statement.bindLong(start + 10, model.getTotalTime());
    statement.bindLong(start + 11, model.getScore());
    statement.bindLong(start + 12, model.getStar());
    if (model.getStartTime() != null) {
      statement.bindString(start + 13, model.getStartTime());
    } else {
      statement.bindNull(start + 13);
    }
    if (model.getLastActiveTime() != null) {
      statement.bindString(start + 14, model.getLastActiveTime());
    } else {
      statement.bindNull(start + 14);
    }
    if (model.getContextId() != null) {
      statement.bindString(start + 15, model.getContextId());
    } else {
      statement.bindNull(start + 15);
    }
  }

  /**
   * Uses offset 0, so the statement must have exactly these fifteen parameters, starting at slot
   * 1.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, BusinessCourseStudyActivityVo model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Reads each column by name, so the cursor may come from any projection or column order. A
   * column that is absent (index -1) or NULL sets a String field to null and an int field to 0. A
   * cursor that lacks a column therefore clears that field instead of keeping the earlier value;
   * extraData is never touched.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, BusinessCourseStudyActivityVo model) {
    int index_user_id = cursor.getColumnIndex("user_id");
    if (index_user_id != -1 && !cursor.isNull(index_user_id)) {
      model.setUserId(cursor.getString(index_user_id));
    } else {
      model.setUserId(null);
    }
    int index_business_course_id = cursor.getColumnIndex("business_course_id");
    if (index_business_course_id != -1 && !cursor.isNull(index_business_course_id)) {
      model.setBusinessCourseId(cursor.getString(index_business_course_id));
    } else {
      model.setBusinessCourseId(null);
    }
    int index_resource_id = cursor.getColumnIndex("resource_id");
    if (index_resource_id != -1 && !cursor.isNull(index_resource_id)) {
      model.setResourceId(cursor.getString(index_resource_id));
    } else {
      model.setResourceId(null);
    }
    // The column is named _id but fills the id field, whose JSON key is id.
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getString(index_id));
    } else {
      model.setId(null);
    }
    // Example: a NULL target_type loads as 0, which cannot be told apart from a stored 0.
    int index_target_type = cursor.getColumnIndex("target_type");
    if (index_target_type != -1 && !cursor.isNull(index_target_type)) {
      model.setTarget_type(cursor.getInt(index_target_type));
    } else {
      model.setTarget_type(0);
    }
    int index_target_id = cursor.getColumnIndex("target_id");
    if (index_target_id != -1 && !cursor.isNull(index_target_id)) {
      model.setTarget_id(cursor.getString(index_target_id));
    } else {
      model.setTarget_id(null);
    }
    int index_current_session_id = cursor.getColumnIndex("current_session_id");
    if (index_current_session_id != -1 && !cursor.isNull(index_current_session_id)) {
      model.setCurrentSessionId(cursor.getString(index_current_session_id));
    } else {
      model.setCurrentSessionId(null);
    }
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      model.setStatus(cursor.getInt(index_status));
    } else {
      model.setStatus(0);
    }
    int index_effective_time = cursor.getColumnIndex("effective_time");
    if (index_effective_time != -1 && !cursor.isNull(index_effective_time)) {
      model.setEffectiveTime(cursor.getInt(index_effective_time));
    } else {
      model.setEffectiveTime(0);
    }
    int index_total_time = cursor.getColumnIndex("total_time");
    if (index_total_time != -1 && !cursor.isNull(index_total_time)) {
      model.setTotalTime(cursor.getInt(index_total_time));
    } else {
      model.setTotalTime(0);
    }
    int index_score = cursor.getColumnIndex("score");
    if (index_score != -1 && !cursor.isNull(index_score)) {
      model.setScore(cursor.getInt(index_score));
    } else {
      model.setScore(0);
    }
    int index_star = cursor.getColumnIndex("star");
    if (index_star != -1 && !cursor.isNull(index_star)) {
      model.setStar(cursor.getInt(index_star));
    } else {
      model.setStar(0);
    }
    int index_start_time = cursor.getColumnIndex("start_time");
    if (index_start_time != -1 && !cursor.isNull(index_start_time)) {
      model.setStartTime(cursor.getString(index_start_time));
    } else {
      model.setStartTime(null);
    }
    int index_last_active_time = cursor.getColumnIndex("last_active_time");
    if (index_last_active_time != -1 && !cursor.isNull(index_last_active_time)) {
      model.setLastActiveTime(cursor.getString(index_last_active_time));
    } else {
      model.setLastActiveTime(null);
    }
    int index_context_id = cursor.getColumnIndex("context_id");
    if (index_context_id != -1 && !cursor.isNull(index_context_id)) {
      model.setContextId(cursor.getString(index_context_id));
    } else {
      model.setContextId(null);
    }
  }

  /**
   * Runs SELECT COUNT over the rows matching the four-part key and returns true when the count is
   * above zero.
   */
  @Override
  public final boolean exists(BusinessCourseStudyActivityVo model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(BusinessCourseStudyActivityVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * All four key parts must match together. Two records with the same id but a different userId,
   * businessCourseId or resourceId are separate rows.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(BusinessCourseStudyActivityVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(BusinessCourseStudyActivityVo_Table.user_id.eq(model.getUserId()));
    clause.and(BusinessCourseStudyActivityVo_Table.business_course_id.eq(model.getBusinessCourseId()));
    clause.and(BusinessCourseStudyActivityVo_Table.resource_id.eq(model.getResourceId()));
    clause.and(BusinessCourseStudyActivityVo_Table._id.eq(model.getId()));
    return clause;
  }

  @Override
  public final BusinessCourseStudyActivityVo newInstance() {
    return new BusinessCourseStudyActivityVo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return BusinessCourseStudyActivityVo_Table.getProperty(name);
  }

  /**
   * Same text as getInsertStatementQuery. It is a plain INSERT with no conflict clause, so under
   * SQLite's default ABORT handling a second row with the same four key values fails with a
   * constraint error instead of replacing the first.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `business_course_study_activity_vo`(`user_id`,`business_course_id`,`resource_id`,`_id`,`target_type`,`target_id`,`current_session_id`,`status`,`effective_time`,`total_time`,`score`,`star`,`start_time`,`last_active_time`,`context_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * IF NOT EXISTS makes this do nothing when the table already exists, so adding or retyping a
   * column here does not change a table already on a device. The key columns are TEXT in a rowid
   * table, where SQLite allows NULL in primary-key columns and treats NULLs as distinct. Rows with
   * a null key part therefore do not collide.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `business_course_study_activity_vo`(`user_id` TEXT,`business_course_id` TEXT,`resource_id` TEXT,`_id` TEXT,`target_type` INTEGER,`target_id` TEXT,`current_session_id` TEXT,`status` INTEGER,`effective_time` INTEGER,`total_time` INTEGER,`score` INTEGER,`star` INTEGER,`start_time` TEXT,`last_active_time` TEXT,`context_id` TEXT, PRIMARY KEY(`user_id`,`business_course_id`,`resource_id`,`_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `business_course_study_activity_vo`(`user_id`,`business_course_id`,`resource_id`,`_id`,`target_type`,`target_id`,`current_session_id`,`status`,`effective_time`,`total_time`,`score`,`star`,`start_time`,`last_active_time`,`context_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Returned with backticks, matching the quoting in the query strings.
   */
  @Override
  public final String getTableName() {
    return "`business_course_study_activity_vo`";
  }
}
