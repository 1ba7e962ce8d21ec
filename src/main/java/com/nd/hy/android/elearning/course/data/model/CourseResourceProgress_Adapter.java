/*
 * Moves CourseResourceProgress objects in and out of the course_resource_progress table for
 * DBFlow. Writes go through bindToInsertValues for ContentValues or bindToInsertStatement for
 * prepared statements, and both put the six columns in one fixed order that matches the INSERT
 * text. Reads go through loadFromCursor, which sets every field and falls back to null or 0 when a
 * column is absent or null. Row identity for exists and for updates comes from
 * getPrimaryConditionClause, which keys on user, resource and course id.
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
public final class CourseResourceProgress_Adapter extends ModelAdapter<CourseResourceProgress> {
  /**
   * One converter instance is kept per adapter and reused for every write and read of the list
   * column.
   */
  private final CourseResourceProgress.ProgressConverter typeConverterProgressConverter = new CourseResourceProgress.ProgressConverter();

  /**
   * Creates an adapter for the corresponding generated database class.
   *
   * @param databaseHolder database holder
   * @param databaseDefinition database definition
   */
  public CourseResourceProgress_Adapter(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseResourceProgress> getModelClass() {
    return CourseResourceProgress.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseResourceProgress_Table.getAllColumnProperties();
  }

  /**
   * Null string fields are written as explicit SQL NULL rather than skipped, so an update through
   * these values also clears the column.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      CourseResourceProgress model) {
    if (model.getUserId() != null) {
      contentValues.put(CourseResourceProgress_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      contentValues.putNull("`user_id`");
    }

    if (model.getResourceId() != null) {
      contentValues.put(CourseResourceProgress_Table.resource_id.getCursorKey(), model.getResourceId());
    } else {
      contentValues.putNull("`resource_id`");
    }

    if (model.getSessionId() != null) {
      contentValues.put(CourseResourceProgress_Table.session_id.getCursorKey(), model.getSessionId());
    } else {
      contentValues.putNull("`session_id`");
    }

    // The resource type is a primitive and can never be null, so it is written without a null
    // check.
    contentValues.put(CourseResourceProgress_Table.resource_type.getCursorKey(), model.getResourceType());

    if (model.getCourseId() != null) {
      contentValues.put(CourseResourceProgress_Table.course_id.getCursorKey(), model.getCourseId());
    } else {
      contentValues.putNull("`course_id`");
    }

    // The list is only converted when present, so a null list stores NULL instead of being passed
    // to the converter.
    String refList = null;

    if (model.getList() != null) {
      refList = typeConverterProgressConverter.getDBValue(model.getList());
    }
    if (refList != null) {
      contentValues.put(CourseResourceProgress_Table.list.getCursorKey(), refList);
    } else {
      contentValues.putNull(CourseResourceProgress_Table.list.getCursorKey());
    }

  }

  /**
   * Updates and inserts share the same six-column mapping.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      CourseResourceProgress model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Parameter positions are 1-based and shifted by start, so with start 0 user_id binds at 1 and
   * list at 6, matching the column order of getInsertStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      CourseResourceProgress model, int start) {
    if (model.getUserId() != null) {
      statement.bindString(1 + start, model.getUserId());
    } else {
      statement.bindNull(1 + start);
    }

    if (model.getResourceId() != null) {
      statement.bindString(2 + start, model.getResourceId());
    } else {
      statement.bindNull(2 + start);
    }

    if (model.getSessionId() != null) {
      statement.bindString(3 + start, model.getSessionId());
    } else {
      statement.bindNull(3 + start);
    }

    // The int type is widened to a long, the integer binding SQLite statements take.
    statement.bindLong(4 + start, model.getResourceType());

    if (model.getCourseId() != null) {
      statement.bindString(5 + start, model.getCourseId());
    } else {
      statement.bindNull(5 + start);
    }

    String refList = null;

    if (model.getList() != null) {
      refList = typeConverterProgressConverter.getDBValue(model.getList());
    }
    if (refList != null) {
      statement.bindString(6 + start, refList);
    } else {
      statement.bindNull(6 + start);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      CourseResourceProgress model) {
    // A start of 0 means the model's six values fill placeholders 1 to 6.
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Columns are looked up by name, so the cursor may hold them in any order or leave some out.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, CourseResourceProgress model) {
    int index_userId = cursor.getColumnIndex("user_id");
    // getColumnIndex returns -1 for a column not in the cursor, so a partial projection leaves
    // that field null instead of failing.
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }

    int index_resourceId = cursor.getColumnIndex("resource_id");
    if (index_resourceId != -1 && !cursor.isNull(index_resourceId)) {
      model.setResourceId(cursor.getString(index_resourceId));
    } else {
      model.setResourceId(null);
    }

    int index_sessionId = cursor.getColumnIndex("session_id");
    if (index_sessionId != -1 && !cursor.isNull(index_sessionId)) {
      model.setSessionId(cursor.getString(index_sessionId));
    } else {
      model.setSessionId(null);
    }

    int index_resourceType = cursor.getColumnIndex("resource_type");
    if (index_resourceType != -1 && !cursor.isNull(index_resourceType)) {
      model.setResourceType(cursor.getInt(index_resourceType));
    } else {
      // A missing or null type reads back as 0.
      model.setResourceType(0);
    }

    int index_courseId = cursor.getColumnIndex("course_id");
    if (index_courseId != -1 && !cursor.isNull(index_courseId)) {
      model.setCourseId(cursor.getString(index_courseId));
    } else {
      model.setCourseId(null);
    }

    int index_list = cursor.getColumnIndex("list");
    if (index_list != -1 && !cursor.isNull(index_list)) {
      // The stored text is parsed back into a VideoProgress list through the same converter used
      // on write.
      model.setList(typeConverterProgressConverter.getModelValue(cursor.getString(index_list)));
    } else {
      model.setList(null);
    }

  }

  @Override
  public final boolean exists(CourseResourceProgress model, DatabaseWrapper wrapper) {
    // The row exists when a COUNT over rows matching the three key columns is above zero.
    return new Select(Method.count()).from(CourseResourceProgress.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * session_id, resource_type and list are not part of the key, so saving a new session for the
   * same user, resource and course replaces the earlier row.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseResourceProgress model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseResourceProgress_Table.user_id.eq(model.getUserId()));
    clause.and(CourseResourceProgress_Table.resource_id.eq(model.getResourceId()));
    clause.and(CourseResourceProgress_Table.course_id.eq(model.getCourseId()));
    return clause;
  }

  @Override
  public final CourseResourceProgress newInstance() {
    return new CourseResourceProgress();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return CourseResourceProgress_Table.getProperty(name);
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_resource_progress`(`user_id`,`resource_id`,`session_id`,`resource_type`,`course_id`,`list`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The composite primary key matches getPrimaryConditionClause, so the database and the adapter
    // agree on which row a model is.
    return "CREATE TABLE IF NOT EXISTS `course_resource_progress`(`user_id` TEXT,`resource_id` TEXT,`session_id` TEXT,`resource_type` INTEGER,`course_id` TEXT,`list` TEXT, PRIMARY KEY(`user_id`,`resource_id`,`course_id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_resource_progress`(`user_id`,`resource_id`,`session_id`,`resource_type`,`course_id`,`list`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted for direct use in generated SQL.
    return "`course_resource_progress`";
  }
}
