/*
 * Maps CourseAiPassedTipInfo objects to and from the course_ai_passed_tip_info table, keyed by
 * course_id together with user_id and holding one enable flag. Both write paths produce course_id,
 * user_id and enable in that order, with NULL for missing strings and 1 or 0 for the flag.
 * loadFromCursor fills a model by column name, and every field ends up set, using null or false
 * when a column is absent or NULL. exists and getPrimaryConditionClause match a row on both key
 * columns.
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

public final class CourseAiPassedTipInfo_Adapter extends ModelAdapter<CourseAiPassedTipInfo> {
  public CourseAiPassedTipInfo_Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
  }

  @Override
  public final Class<CourseAiPassedTipInfo> getModelClass() {
    return CourseAiPassedTipInfo.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseAiPassedTipInfo_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseAiPassedTipInfo model) {
    if (model.getCourseId() != null) {
      values.put(CourseAiPassedTipInfo_Table.course_id.getCursorKey(), model.getCourseId());
    } else {
      values.putNull(CourseAiPassedTipInfo_Table.course_id.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(CourseAiPassedTipInfo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(CourseAiPassedTipInfo_Table.user_id.getCursorKey());
    }
    // Written as 1 for true and 0 for false; only 1 is read back as true.
    values.put(CourseAiPassedTipInfo_Table.enable.getCursorKey(), model.getEnable() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseAiPassedTipInfo model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqlite, CourseAiPassedTipInfo model,
      int start) {
    // Binding indices start at start+1 because SQLite counts parameters from 1; with start 0 they
    // fill the three placeholders in the order of the INSERT text.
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
  public final void bindToStatement(DatabaseStatement sqlite, CourseAiPassedTipInfo model) {
    bindToInsertStatement(sqlite, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseAiPassedTipInfo model) {
    // The else branches reset each field explicitly, so a model reused across rows never keeps a
    // value from the previous row.
    int index_CourseId = cursor.getColumnIndex("course_id");
    if (index_CourseId != -1 && !cursor.isNull(index_CourseId)) {
      model.setCourseId(cursor.getString(index_CourseId));
    } else {
      model.setCourseId(null);
    }
    int index_UserId = cursor.getColumnIndex("user_id");
    if (index_UserId != -1 && !cursor.isNull(index_UserId)) {
      model.setUserId(cursor.getString(index_UserId));
    } else {
      model.setUserId(null);
    }
    int index_Enable = cursor.getColumnIndex("enable");
    if (index_Enable != -1 && !cursor.isNull(index_Enable)) {
      // Only exactly 1 is true; 0, any other integer, NULL or a missing column all give false.
      model.setEnable(cursor.getInt(index_Enable) == 1);
    } else {
      model.setEnable(false);
    }
  }

  @Override
  public final boolean exists(CourseAiPassedTipInfo model, DatabaseWrapper wrapper) {
    // Returns true when at least one row matches the model's course and user.
    return new Select(Method.count()).from(CourseAiPassedTipInfo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseAiPassedTipInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Both columns are required because the table's key is the pair, not either column alone.
    clause.and(CourseAiPassedTipInfo_Table.course_id.eq(model.getCourseId()));
    clause.and(CourseAiPassedTipInfo_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_ai_passed_tip_info`(`course_id`,`user_id`,`enable`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_ai_passed_tip_info`(`course_id`,`user_id`,`enable`) VALUES (?,?,?)";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return CourseAiPassedTipInfo_Table.getProperty(columnName);
  }

  @Override
  public final CourseAiPassedTipInfo newInstance() {
    return new CourseAiPassedTipInfo();
  }

  @Override
  public final String getTableName() {
    return "`course_ai_passed_tip_info`";
  }

  @Override
  public final String getCreationQuery() {
    // The composite key permits one row per course per user; the statement is a no-op when the
    // table already exists.
    return "CREATE TABLE IF NOT EXISTS `course_ai_passed_tip_info`(`course_id` TEXT,`user_id` TEXT,`enable` INTEGER, PRIMARY KEY(`course_id`,`user_id`));";
  }
}
