/*
 * Maps CourseDocProgress objects to rows of the SQLite table course_doc_progress for DBFlow, and
 * maps rows back. Writes go through ContentValues or prepared statements, whose placeholder
 * positions must match the query strings at the bottom; reads pull columns from a Cursor by name.
 * The progress list is held as one text column, converted by a ProgressData.ListConverter in both
 * directions. The autoincrement _id is the primary key: it drives exists and the primary-key WHERE
 * clause, and it is written back onto the model after an insert.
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

public final class CourseDocProgress_Adapter extends ModelAdapter<CourseDocProgress> {
  /**
   * Converter for {@link ProgressData List}.
   */
  private final ProgressData.ListConverter typeConverterListConverter = new ProgressData.ListConverter();

  /**
   * Creates an instance of adapter with {@link DatabaseHolder}
   *
   * @param holder The holder
   * @param databaseDefinition The DB that stores the table this adapter backs.
   */
  public CourseDocProgress_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<CourseDocProgress> getModelClass() {
    return CourseDocProgress.class;
  }

  /**
   * Receives the row id SQLite generated for an insert; storing it on the model lets later saves
   * address the same row instead of inserting a new one.
   */
  @Override
  public final void updateAutoIncrement(CourseDocProgress model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(CourseDocProgress model) {
    return model.getId();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CourseDocProgress_Table.getAllColumnProperties();
  }

  /**
   * Fills every column except _id. A null field is written as an explicit NULL rather than left
   * out, so an update clears a stored value instead of keeping it.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, CourseDocProgress model) {
    if (model.getDocId() != null) {
      values.put(CourseDocProgress_Table.doc_id.getCursorKey(), model.getDocId());
    } else {values.putNull(CourseDocProgress_Table.doc_id.getCursorKey());}

    if (model.getCourseId() != null) {
      values.put(CourseDocProgress_Table.course_id.getCursorKey(), model.getCourseId());
    } else {values.putNull(CourseDocProgress_Table.course_id.getCursorKey());}

    if (model.getUserId() != null) {
      values.put(CourseDocProgress_Table.user_id.getCursorKey(), model.getUserId());
    } else {values.putNull(CourseDocProgress_Table.user_id.getCursorKey());}

    // The converter runs only for a non-null list; if it returns null, the column is also set to
    // NULL.
    String refprogressData = null;
    if (model.getProgressData() != null) {
      refprogressData = typeConverterListConverter.getDBValue(model.getProgressData());
    }
    if (refprogressData != null) {
      values.put(CourseDocProgress_Table.progress_data.getCursorKey(), refprogressData);
    } else {values.putNull(CourseDocProgress_Table.progress_data.getCursorKey());}

  }

  /**
   * Adds _id to the insert values, for binding a full row whose key is already known.
   */
  @Override
  public final void bindToContentValues(ContentValues values, CourseDocProgress model) {
    values.put(CourseDocProgress_Table._id.getCursorKey(), model.getId());
    bindToInsertValues(values, model);
  }

  /**
   * Binds the four insert columns at start+1 to start+4, in the column order of
   * getInsertStatementQuery. With start 0, doc_id goes to 1, course_id to 2, user_id to 3 and
   * progress_data to 4.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, CourseDocProgress model, int start) {
    if (model.getDocId() != null) {
      sqLiteStatement.bindString(start + 1, model.getDocId());
    } else {sqLiteStatement.bindNull(start + 1);}

    if (model.getCourseId() != null) {
      sqLiteStatement.bindString(start + 2, model.getCourseId());
    } else {sqLiteStatement.bindNull(start + 2);}

    if (model.getUserId() != null) {
      sqLiteStatement.bindString(start + 3, model.getUserId());
    } else {sqLiteStatement.bindNull(start + 3);}

    String refprogressData = null;
    if (model.getProgressData() != null) {
      refprogressData = typeConverterListConverter.getDBValue(model.getProgressData());
    }
    if (refprogressData != null) {
      sqLiteStatement.bindString(start + 4, refprogressData);
    } else {sqLiteStatement.bindNull(start + 4);}

  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, CourseDocProgress model) {
    // Passes start 1, so course_id, user_id and progress_data go to positions 3 to 5, then binds
    // doc_id at position 1 and the id at position 2, in the order of getCompiledStatementQuery.
    bindToInsertStatement(sqLiteStatement, model, 1);
    if (model.getDocId() != null) {
      sqLiteStatement.bindString(1, model.getDocId());
    } else {sqLiteStatement.bindNull(1);}
    sqLiteStatement.bindLong(2, model.getId());
  }

  /**
   * Each column is looked up by name, so a cursor with a narrower projection still works. A
   * missing or NULL column resets the field to null, or the id to 0, rather than keeping an old
   * value.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, CourseDocProgress model) {
    int index_docId = cursor.getColumnIndex("doc_id");
    if(index_docId != -1 && !cursor.isNull(index_docId)) {
      model.setDocId(cursor.getString(index_docId));
    } else {
      model.setDocId(null);
    }
    int index_id = cursor.getColumnIndex("_id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getLong(index_id));
    } else {
      model.setId(0);
    }
    int index_courseId = cursor.getColumnIndex("course_id");
    if(index_courseId != -1 && !cursor.isNull(index_courseId)) {
      model.setCourseId(cursor.getString(index_courseId));
    } else {
      model.setCourseId(null);
    }
    int index_userId = cursor.getColumnIndex("user_id");
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }
    int index_progressData = cursor.getColumnIndex("progress_data");
    if(index_progressData != -1 && !cursor.isNull(index_progressData)) {
      model.setProgressData(typeConverterListConverter.getModelValue(cursor.getString(index_progressData)));
    } else {
      model.setProgressData(null);
    }
  }

  /**
   * An id of 0 or less counts as never saved and returns false without a query; otherwise a COUNT
   * on the _id match decides. For example, id 0 gives false at once, while id 5 runs one SELECT
   * COUNT.
   */
  @Override
  public final boolean exists(CourseDocProgress model, DatabaseWrapper databaseWrapper) {
    return model.getId() > 0 && new Select(Method.count()).from(CourseDocProgress.class)
    .where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CourseDocProgress model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseDocProgress_Table._id.eq(model.getId()));
    return clause;
  }

  @Override
  public final CourseDocProgress newInstance() {
    return new CourseDocProgress();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return CourseDocProgress_Table.getProperty(columnName);
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // _id is listed second, so bindToStatement must put the id at position 2.
    return "INSERT INTO `course_doc_progress`(`doc_id`,`_id`,`course_id`,`user_id`,`progress_data`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS turns a repeated creation into a no-op, and AUTOINCREMENT stops SQLite from
    // reusing the ids of deleted rows.
    return "CREATE TABLE IF NOT EXISTS `course_doc_progress`(`doc_id` TEXT,`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`course_id` TEXT,`user_id` TEXT,`progress_data` TEXT);";
  }

  @Override
  public final String getInsertStatementQuery() {
    // _id is left out so that SQLite assigns it on insert.
    return "INSERT INTO `course_doc_progress`(`doc_id`,`course_id`,`user_id`,`progress_data`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`course_doc_progress`";
  }
}
