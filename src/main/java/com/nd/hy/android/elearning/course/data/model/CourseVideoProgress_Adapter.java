/*
 * Maps CourseVideoProgress objects to and from rows of the `course_video_progress` table for
 * DBFlow. It fills ContentValues and prepared statements from the model's getters, reads a Cursor
 * row back through its setters, and matches rows by the `_id` key. The progress_data column holds
 * text, converted both ways by one ProgressData.ListConverter instance. The insert bindings leave
 * `_id` out so SQLite assigns it; the full bindings put `_id` first and then reuse the insert
 * bindings. Column keys and properties come from CourseVideoProgress_Table.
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
 * 此视频进度的表格适配器.
 */
public final class CourseVideoProgress_Adapter extends ModelAdapter<CourseVideoProgress> {
  /**
   * One converter serves every write and read: getDBValue turns the model's progress object into
   * the stored string, and getModelValue parses that string back.
   */
  private final ProgressData.ListConverter typeConverterListConverter = new ProgressData.ListConverter();

  public CourseVideoProgress_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseVideoProgress> getModelClass() {
    return com.nd.hy.android.elearning.course.data.model.CourseVideoProgress.class;
  }

  /**
   * After an insert, the new row id arrives as a Number and is narrowed to long and stored on the
   * model. Later exists checks and key conditions then find the saved row.
   */
  @Override
  public final void updateAutoIncrement(CourseVideoProgress model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(CourseVideoProgress model) {
    return model.getId();
  }

  /**
   * Must name the same column that getCreationQuery declares as INTEGER PRIMARY KEY AUTOINCREMENT.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.getAllColumnProperties();
  }

  /**
   * Each of the four non-key columns gets either its value or an explicit null, so the
   * ContentValues always holds all four keys. `_id` is left out here so that an insert lets the
   * database assign it.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, CourseVideoProgress model) {
    if (model.getVideoId() != null) {
      values.put(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.video_id.getCursorKey(), model.getVideoId());
    } else {
      values.putNull(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.video_id.getCursorKey());
    }

    if (model.getCourseId() != null) {
      values.put(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.course_id.getCursorKey(), model.getCourseId());
    } else {
      values.putNull(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.course_id.getCursorKey());
    }

    if (model.getUserId() != null) {
      values.put(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.user_id.getCursorKey());
    }

    // The converter is called only for a non-null progress object. Either a null object or a null
    // converted string is stored as SQL NULL.
    java.lang.String refprogressData = null;
    if (model.getProgressData() != null) {
      refprogressData = typeConverterListConverter.getDBValue(model.getProgressData());
    }
    if (refprogressData != null) {
      values.put(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.progress_data.getCursorKey(), refprogressData);
    } else {
      values.putNull(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.progress_data.getCursorKey());
    }
  }

  /**
   * Adds the `_id` key to the same four columns, for writes that must carry the row's key.
   */
  @Override
  public final void bindToContentValues(ContentValues values, CourseVideoProgress model) {
    values.put(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table._id.getCursorKey(), model.getId());
    bindToInsertValues(values, model);
  }

  /**
   * Placeholder positions follow the column order of getInsertStatementQuery: video_id, course_id,
   * user_id, progress_data. With start 0 they fill ?1 to ?4.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      CourseVideoProgress model, int start) {
    if (model.getVideoId() != null) {
      statement.bindString(1 + start, model.getVideoId());
    } else {
      statement.bindNull(1 + start);
    }
    if (model.getCourseId() != null) {
      statement.bindString(2 + start, model.getCourseId());
    } else {
      statement.bindNull(2 + start);
    }
    if (model.getUserId() != null) {
      statement.bindString(3 + start, model.getUserId());
    } else {
      statement.bindNull(3 + start);
    }
    java.lang.String refprogressData = null;
    if (model.getProgressData() != null) {
      refprogressData = typeConverterListConverter.getDBValue(model.getProgressData());
    }
    if (refprogressData != null) {
      statement.bindString(4 + start, refprogressData);
    } else {
      statement.bindNull(4 + start);
    }
  }

  /**
   * `_id` takes position 1, and start = 1 shifts the other columns to 2 to 5. This matches the
   * five placeholders of getCompiledStatementQuery.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseVideoProgress model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * An id of 0 or below returns false without querying, since new models and rows read with a null
   * `_id` hold 0. Otherwise it counts the rows whose `_id` matches and reports whether any were
   * found.
   */
  @Override
  public final boolean exists(CourseVideoProgress model, DatabaseWrapper wrapper) {
    return model.getId() > 0 && new Select(Method.count())
      .from(CourseVideoProgress.class).where(getPrimaryConditionClause(model))
      .count(wrapper) > 0L;
  }

  @Override
  public final CourseVideoProgress newInstance() {
    return new CourseVideoProgress();
  }

  /**
   * Columns are found by name, so their order in the cursor does not matter. A column that is
   * missing (index -1) or NULL resets the field, to null for strings and 0 for the id, so a reused
   * model keeps no stale values.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, CourseVideoProgress model) {
    int columnIndex0 = cursor.getColumnIndex("video_id");
    if (columnIndex0 != -1 && !cursor.isNull(columnIndex0)) {
      model.setVideoId(cursor.getString(columnIndex0));
    } else {
      model.setVideoId(null);
    }
    columnIndex0 = cursor.getColumnIndex("_id");
    if (columnIndex0 != -1 && !cursor.isNull(columnIndex0)) {
      model.setId(cursor.getLong(columnIndex0));
    } else {
      model.setId(0);
    }
    columnIndex0 = cursor.getColumnIndex("course_id");
    if (columnIndex0 != -1 && !cursor.isNull(columnIndex0)) {
      model.setCourseId(cursor.getString(columnIndex0));
    } else {
      model.setCourseId(null);
    }
    columnIndex0 = cursor.getColumnIndex("user_id");
    if (columnIndex0 != -1 && !cursor.isNull(columnIndex0)) {
      model.setUserId(cursor.getString(columnIndex0));
    } else {
      model.setUserId(null);
    }
    columnIndex0 = cursor.getColumnIndex("progress_data");
    if (columnIndex0 != -1 && !cursor.isNull(columnIndex0)) {
      model.setProgressData(typeConverterListConverter.getModelValue(cursor.getString(columnIndex0)));
    } else {
      model.setProgressData(null);
    }
  }

  /**
   * The key condition is a single equality on `_id` and is shared by exists and by update or
   * delete lookups.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseVideoProgress model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseVideoProgress_Table._id.eq(model.getId()));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.getProperty(columnName);
  }

  /**
   * Unlike getInsertStatementQuery, this includes `_id`, so it pairs with bindToStatement and its
   * five bound values.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `course_video_progress`(`_id`,`video_id`,`course_id`,`user_id`,`progress_data`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`course_video_progress`";
  }

  /**
   * Column order here differs from the insert queries. That causes no conflict, because every
   * insert query names its columns explicitly.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `course_video_progress`(`video_id` TEXT,`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`course_id` TEXT,`user_id` TEXT,`progress_data` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `course_video_progress`(`video_id`,`course_id`,`user_id`,`progress_data`) VALUES (?,?,?,?)";
  }
}
