/*
 * Maps EleMyStudyData objects to and from rows of the `ele_study_data` SQLite table through
 * DBFlow's ModelAdapter contract. Writes go through bindToInsertValues (ContentValues) or
 * bindToInsertStatement (prepared statement). Both bind the same six columns in the order of the
 * column list in getInsertStatementQuery. Reads go through loadFromCursor, which looks each column
 * up by name. A row is identified by user_id alone: getPrimaryConditionClause builds that match,
 * and exists counts rows against it. Column properties come from EleMyStudyData_Table, so the
 * column names in the two files must agree.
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

/**
 * One adapter is built per database definition, and the constructor hands only that definition to
 * ModelAdapter.
 */
public final class EleMyStudyData_Adapter extends ModelAdapter<EleMyStudyData> {
  
  public EleMyStudyData_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<EleMyStudyData> getModelClass() {
    return EleMyStudyData.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return EleMyStudyData_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, EleMyStudyData model) {
    // A null field is written as an explicit NULL instead of leaving the key out, so an update
    // through ContentValues clears the column rather than keeping its old value.
    if (model.getProjectId() != null) {
      values.put(EleMyStudyData_Table.project_id.getCursorKey(), model.getProjectId());
    } else {
      values.putNull( EleMyStudyData_Table.project_id.getCursorKey());
    }
    if (model.getTotalStudyDay() != null) {
      values.put(EleMyStudyData_Table.total_study_day.getCursorKey(), model.getTotalStudyDay());
    } else {
      values.putNull( EleMyStudyData_Table.total_study_day.getCursorKey());
    }
    if (model.getTotalCompleteCourse() != null) {
      values.put(EleMyStudyData_Table.total_complete_course.getCursorKey(), model.getTotalCompleteCourse());
    } else {
      values.putNull( EleMyStudyData_Table.total_complete_course.getCursorKey());
    }
    if (model.getTotalStudyTime() != null) {
      values.put(EleMyStudyData_Table.total_study_time.getCursorKey(), model.getTotalStudyTime());
    } else {
      values.putNull( EleMyStudyData_Table.total_study_time.getCursorKey());
    }
    if (model.getRank() != null) {
      values.put(EleMyStudyData_Table.rank.getCursorKey(), model.getRank());
    } else {
      values.putNull( EleMyStudyData_Table.rank.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(EleMyStudyData_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull( EleMyStudyData_Table.user_id.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, EleMyStudyData model) {
    // Updates reuse the insert mapping, so every update writes all six columns, including the
    // user_id key.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, EleMyStudyData model,
      int start) {
    // Bind indexes are 1-based and offset by start, so start 0 gives indexes 1 to 6, matching the
    // six placeholders. For example, with start 0, rank is bound at index 5, the fifth
    // placeholder, `rank`.
    if (model.getProjectId() != null) {
      sqLiteStatement.bindString(start + 1, model.getProjectId());
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    if (model.getTotalStudyDay() != null) {
      // The integer counts are bound with bindLong and read back with getInt in loadFromCursor.
      sqLiteStatement.bindLong(start + 2, model.getTotalStudyDay());
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
    if (model.getTotalCompleteCourse() != null) {
      sqLiteStatement.bindLong(start + 3, model.getTotalCompleteCourse());
    } else {
      sqLiteStatement.bindNull(start + 3);
    }
    if (model.getTotalStudyTime() != null) {
      sqLiteStatement.bindLong(start + 4, model.getTotalStudyTime());
    } else {
      sqLiteStatement.bindNull(start + 4);
    }
    if (model.getRank() != null) {
      sqLiteStatement.bindString(start + 5, model.getRank());
    } else {
      sqLiteStatement.bindNull(start + 5);
    }
    if (model.getUserId() != null) {
      sqLiteStatement.bindString(start + 6, model.getUserId());
    } else {
      sqLiteStatement.bindNull(start + 6);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, EleMyStudyData model) {
    bindToInsertStatement(sqLiteStatement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, EleMyStudyData model) {
    // getColumnIndex returns -1 when the cursor's projection lacks the column. That case and SQL
    // NULL both set the field to null, so a reused model never keeps a value from an earlier row.
    int index_project_id = cursor.getColumnIndex("project_id");
    if(index_project_id != -1 && !cursor.isNull(index_project_id)) {
      model.setProjectId(cursor.getString(index_project_id));
    } else {
      model.setProjectId(null);
    }
    int index_total_study_day = cursor.getColumnIndex("total_study_day");
    if(index_total_study_day != -1 && !cursor.isNull(index_total_study_day)) {
      model.setTotalStudyDay(cursor.getInt(index_total_study_day));
    } else {
      model.setTotalStudyDay(null);
    }
    int index_total_complete_course = cursor.getColumnIndex("total_complete_course");
    if(index_total_complete_course != -1 && !cursor.isNull(index_total_complete_course)) {
      model.setTotalCompleteCourse(cursor.getInt(index_total_complete_course));
    } else {
      model.setTotalCompleteCourse(null);
    }
    int index_total_study_time = cursor.getColumnIndex("total_study_time");
    if(index_total_study_time != -1 && !cursor.isNull(index_total_study_time)) {
      model.setTotalStudyTime(cursor.getInt(index_total_study_time));
    } else {
      model.setTotalStudyTime(null);
    }
    int index_rank = cursor.getColumnIndex("rank");
    if(index_rank != -1 && !cursor.isNull(index_rank)) {
      model.setRank(cursor.getString(index_rank));
    } else {
      model.setRank(null);
    }
    int index_userId = cursor.getColumnIndex("user_id");
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }
  }

  @Override
  public final boolean exists(EleMyStudyData model, DatabaseWrapper wrapper) {
    // Runs a COUNT query filtered by the primary-key clause. Because user_id is the whole primary
    // key, the count is 0 or 1, and exists is true only for 1.
    return new Select(Method.count()).from(EleMyStudyData.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(EleMyStudyData model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(EleMyStudyData_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final EleMyStudyData newInstance() {
    return new EleMyStudyData();
  }

  @Override
  public final BaseProperty getProperty(String s) {
    return EleMyStudyData_Table.getProperty(s);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same column order as the bind indexes in bindToInsertStatement. The compiled statement and
    // the plain insert query share this text.
    return "INSERT INTO `ele_study_data`(`project_id`,`total_study_day`,`total_complete_course`,`total_study_time`,`rank`,`user_id`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY(`user_id`) allows one row per user. IF NOT EXISTS lets this run against a
    // database that already has the table without failing.
    return "CREATE TABLE IF NOT EXISTS `ele_study_data`(`project_id` TEXT,`total_study_day` INTEGER,`total_complete_course` INTEGER,`total_study_time` INTEGER,`rank` TEXT,`user_id` TEXT, PRIMARY KEY(`user_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ele_study_data`(`project_id`,`total_study_day`,`total_complete_course`,`total_study_time`,`rank`,`user_id`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The backticks quote the name so it can be placed directly into generated SQL.
    return "`ele_study_data`";
  }

}
