/*
 * Moves CourseVRProgress objects between the `course_vr_progress` table and Java by implementing
 * DBFlow's ModelAdapter. Writes go through bindToInsertValues or bindToInsertStatement, which
 * place vr_id, course_id, user_id and progress_data in that order; bindToContentValues and
 * bindToStatement put the _id key in front of them. Reads go through loadFromCursor, and existence
 * checks use getPrimaryConditionClause on _id. Progress data is stored as text by one
 * ProgressData.ListConverter, which the bind and load paths use in opposite directions.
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

public final class CourseVRProgress_Adapter extends ModelAdapter<CourseVRProgress> {
  /**
   * Turns the progressData value into TEXT on write and back on read; it is created once in the
   * constructor and reused by every bind and load call.
   */
  private final ProgressData.ListConverter typeConverterListConverter;

  public CourseVRProgress_Adapter(DatabaseHolder holder,DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
    typeConverterListConverter = new ProgressData.ListConverter();
  }

  @Override
  public final Class<CourseVRProgress> getModelClass() {
    return CourseVRProgress.class;
  }

  @Override
  public final String getTableName() {
    return "`course_vr_progress`";
  }

  @Override
  public final void updateAutoIncrement(CourseVRProgress model, Number id) {
    // Called after an insert with the row id SQLite generated; longValue narrows whatever Number
    // type arrives to the long id field.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(CourseVRProgress model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseVRProgress_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CourseVRProgress model) {
    if (model.getVrId() != null) {
      values.put(CourseVRProgress_Table.vr_id.getCursorKey(), model.getVrId());
    } else {
      values.putNull(CourseVRProgress_Table.vr_id.getCursorKey());
    }
    if (model.getCourseId() != null) {
      values.put(CourseVRProgress_Table.course_id.getCursorKey(), model.getCourseId());
    } else {
      values.putNull(CourseVRProgress_Table.course_id.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(CourseVRProgress_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(CourseVRProgress_Table.user_id.getCursorKey());
    }
    // The converter runs only for non-null progress data; a null value, or a null result from the
    // converter, is stored as NULL.
    String refprogress_data = null;
    if (model.getProgressData() != null) {
      refprogress_data = typeConverterListConverter.getDBValue(model.getProgressData());
    }
    if (refprogress_data != null) {
      values.put(CourseVRProgress_Table.progress_data.getCursorKey(), refprogress_data);
    } else {
      values.putNull(CourseVRProgress_Table.progress_data.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, CourseVRProgress model) {
    // Adds the primary key first, then reuses the insert bindings for the other four columns.
    values.put(CourseVRProgress_Table._id.getCursorKey(), model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CourseVRProgress model,
      int start) {
    // Positions are offsets from start: with start 0 they fill slots 1 to 4 of
    // getInsertStatementQuery, and with start 1 they fill slots 2 to 5 of
    // getCompiledStatementQuery.
    if (model.getVrId() != null) {
      statement.bindString(start + 1, model.getVrId());
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getCourseId() != null) {
      statement.bindString(start + 2, model.getCourseId());
    } else {
      statement.bindNull(start + 2);
    }
    if (model.getUserId() != null) {
      statement.bindString(start + 3, model.getUserId());
    } else {
      statement.bindNull(start + 3);
    }
    String refprogress_data = null;
    if (model.getProgressData() != null) {
      refprogress_data = typeConverterListConverter.getDBValue(model.getProgressData());
    }
    if (refprogress_data != null) {
      statement.bindString(start + 4, refprogress_data);
    } else {
      statement.bindNull(start + 4);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CourseVRProgress model) {
    // Binds _id to slot 1 and shifts the other columns by one, so vr_id goes to slot 2, matching
    // the column order of getCompiledStatementQuery.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CourseVRProgress model) {
    // Each column is looked up by name, so cursor column order does not matter; a column absent
    // from the projection (-1) or holding NULL resets the field to null, or to 0 for _id.
    int indexvrId = cursor.getColumnIndex("vr_id");
    if (indexvrId != -1 && !cursor.isNull(indexvrId)) {
      model.setVrId(cursor.getString(indexvrId));
    } else {
      model.setVrId(null);
    }
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getLong(index_id));
    } else {
      model.setId(0);
    }
    int indexcourseId = cursor.getColumnIndex("course_id");
    if (indexcourseId != -1 && !cursor.isNull(indexcourseId)) {
      model.setCourseId(cursor.getString(indexcourseId));
    } else {
      model.setCourseId(null);
    }
    int indexuserId = cursor.getColumnIndex("user_id");
    if (indexuserId != -1 && !cursor.isNull(indexuserId)) {
      model.setUserId(cursor.getString(indexuserId));
    } else {
      model.setUserId(null);
    }
    int index_progressData = cursor.getColumnIndex("progress_data");
    if (index_progressData != -1 && !cursor.isNull(index_progressData)) {
      model.setProgressData(typeConverterListConverter.getModelValue(cursor.getString(index_progressData)));
    } else {
      model.setProgressData(null);
    }
  }

  @Override
  public final boolean exists(CourseVRProgress model, DatabaseWrapper wrapper) {
    // An id of 0 or less counts as unsaved and short-circuits before the COUNT query runs;
    // otherwise the model exists only if a row with this _id is counted.
    return model.getId() > 0
    && new Select(Method.count())
    .from(CourseVRProgress.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseVRProgress model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary key is the single _id column, so the clause holds exactly one equality
    // condition.
    clause.and(CourseVRProgress_Table._id.eq(model.getId()));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return CourseVRProgress_Table.getProperty(columnName);
  }

  @Override
  public final CourseVRProgress newInstance() {
    return new CourseVRProgress();
  }

  @Override
  public final String getCreationQuery() {
    // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns ids and does not reuse them;
    // every other column is nullable TEXT, including the converted progress_data.
    return "CREATE TABLE IF NOT EXISTS `course_vr_progress`(`vr_id` TEXT,`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`course_id` TEXT,`user_id` TEXT,`progress_data` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Used with bindToInsertStatement at start 0; the four placeholders follow the bind order
    // there.
    return "INSERT INTO `course_vr_progress`(`vr_id`,`course_id`,`user_id`,`progress_data`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The same insert with _id as the first placeholder, which bindToStatement fills.
    return "INSERT INTO `course_vr_progress`(`_id`,`vr_id`,`course_id`,`user_id`,`progress_data`) VALUES (?,?,?,?,?)";
  }
}
