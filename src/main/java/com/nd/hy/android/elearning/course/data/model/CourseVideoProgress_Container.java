/*
 * Maps the same `course_video_progress` table for DBFlow ModelContainers, which keep a row as
 * values looked up by key rather than as a typed object. Values are read from the container under
 * the model's field names ("videoId", "id", …) and written to ContentValues or statements under
 * the column keys from CourseVideoProgress_Table. The statement layout matches
 * CourseVideoProgress_Adapter: four insert columns, with `_id` put in front for full binds.
 * toModel copies a container into a new CourseVideoProgress, and toForeignKeyContainer wraps just
 * a model's `_id`.
 */
package com.nd.hy.android.elearning.course.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * 此视频进度的表格的容器适配器.
 */
public final class CourseVideoProgress_Container extends ModelContainerAdapter<CourseVideoProgress> {
  /**
   * Converts the progress object to its stored string on writes and parses it back when a cursor
   * is loaded.
   */
  private final ProgressData.ListConverter typeConverterListConverter = new ProgressData.ListConverter();

  public CourseVideoProgress_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // columnMap pairs each column name with its Java type. progress_data is registered as
    // ProgressData, the in-memory type, and not as the text it is stored as.
    columnMap.put("video_id", java.lang.String.class);
    columnMap.put("_id", long.class);
    columnMap.put("course_id", java.lang.String.class);
    columnMap.put("user_id", java.lang.String.class);
    columnMap.put("progress_data", com.nd.hy.android.elearning.course.data.model.ProgressData.class);
  }

  @Override
  public final Class<CourseVideoProgress> getModelClass() {
    return com.nd.hy.android.elearning.course.data.model.CourseVideoProgress.class;
  }

  /**
   * Each value is looked up by its field name. A null result becomes an explicit SQL NULL, so all
   * four non-key columns are always present and `_id` is absent.
   */
  @Override
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<CourseVideoProgress, ?> tModelContainer) {
    java.lang.String refVideoId = tModelContainer.getStringValue("videoId");
    if (refVideoId != null) {
      values.put(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.video_id.getCursorKey(), refVideoId);
    } else {
      values.putNull(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.video_id.getCursorKey());
    }

    java.lang.String refCourseId = tModelContainer.getStringValue("courseId");
    if (refCourseId != null) {
      values.put(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.course_id.getCursorKey(), refCourseId);
    } else {
      values.putNull(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.course_id.getCursorKey());
    }

    java.lang.String refUserId = tModelContainer.getStringValue("userId");
    if (refUserId != null) {
      values.put(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.user_id.getCursorKey(), refUserId);
    } else {
      values.putNull(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.user_id.getCursorKey());
    }

    // The stored value is passed to the converter as it is. A null string from the converter is
    // written as SQL NULL.
    java.lang.String refprogressData = typeConverterListConverter.getDBValue((ProgressData) tModelContainer.getValue("progressData"));
    if (refprogressData != null) {
      values.put(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.progress_data.getCursorKey(), refprogressData);
    } else {
      values.putNull(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table.progress_data.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<CourseVideoProgress, ?> tModelContainer) {
    // The key is read as a long under the field name "id" and stored under the `_id` column key,
    // ahead of the other four columns.
    values.put(com.nd.hy.android.elearning.course.data.model.CourseVideoProgress_Table._id.getCursorKey(), (tModelContainer.getLngValue("id")));
    bindToInsertValues(values, tModelContainer);
  }

  /**
   * Positions 1+start to 4+start follow getInsertStatementQuery's column order in
   * CourseVideoProgress_Adapter.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<CourseVideoProgress, ?> tModelContainer, int start) {
    java.lang.String refVideoId = tModelContainer.getStringValue("videoId");
    if (refVideoId != null) {
      statement.bindString(1 + start, refVideoId);
    } else {
      statement.bindNull(1 + start);
    }
    java.lang.String refCourseId = tModelContainer.getStringValue("courseId");
    if (refCourseId != null) {
      statement.bindString(2 + start, refCourseId);
    } else {
      statement.bindNull(2 + start);
    }
    java.lang.String refUserId = tModelContainer.getStringValue("userId");
    if (refUserId != null) {
      statement.bindString(3 + start, refUserId);
    } else {
      statement.bindNull(3 + start);
    }
    java.lang.String refprogressData = typeConverterListConverter.getDBValue((ProgressData) tModelContainer.getValue("progressData"));
    if (refprogressData != null) {
      statement.bindString(4 + start, refprogressData);
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<CourseVideoProgress, ?> tModelContainer) {
    // `_id` binds at position 1 and the other columns shift to 2 to 5, the same layout as the
    // adapter's five-placeholder statement.
    statement.bindLong(1, (tModelContainer.getLngValue("id")));
    bindToInsertStatement(statement, tModelContainer, 1);
  }

  @Override
  public final boolean exists(ModelContainer<CourseVideoProgress, ?> tModelContainer,
      DatabaseWrapper wrapper) {
    // A key of 0 or below returns false without querying. Otherwise it counts the rows matching
    // that `_id`.
    return (tModelContainer.getLngValue("id")) > 0 && new Select(Method.count())
      .from(CourseVideoProgress.class).where(getPrimaryConditionClause(tModelContainer))
      .count(wrapper) > 0L;
  }

  /**
   * Builds a new model on each call. progressData is cast and set as it is, because loadFromCursor
   * already stores the parsed object in the container.
   */
  @Override
  public final CourseVideoProgress toModel(
      ModelContainer<CourseVideoProgress, ?> tModelContainer) {
    CourseVideoProgress model = new CourseVideoProgress();
    model.setVideoId(tModelContainer.getStringValue("videoId"));
    model.setId(tModelContainer.getLngValue("id"));
    model.setCourseId(tModelContainer.getStringValue("courseId"));
    model.setUserId(tModelContainer.getStringValue("userId"));
    com.nd.hy.android.elearning.course.data.model.ProgressData progressData = (ProgressData) tModelContainer.getValue("progressData");
    model.setProgressData(progressData);
    return model;
  }

  /**
   * Present, non-null columns are stored under field-name keys, and progress_data is parsed first,
   * so the container holds the in-memory type that toModel expects.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<CourseVideoProgress, ?> tModelContainer) {
    int columnIndex0 = cursor.getColumnIndex("video_id");
    if (columnIndex0 != -1 && !cursor.isNull(columnIndex0)) {
      tModelContainer.put("videoId", cursor.getString(columnIndex0));
    } else {
      tModelContainer.putDefault("video_id");
    }
    columnIndex0 = cursor.getColumnIndex("_id");
    if (columnIndex0 != -1 && !cursor.isNull(columnIndex0)) {
      tModelContainer.put("id", cursor.getLong(columnIndex0));
    } else {
      tModelContainer.putDefault("_id");
    }
    columnIndex0 = cursor.getColumnIndex("course_id");
    if (columnIndex0 != -1 && !cursor.isNull(columnIndex0)) {
      tModelContainer.put("courseId", cursor.getString(columnIndex0));
    } else {
      tModelContainer.putDefault("course_id");
    }
    columnIndex0 = cursor.getColumnIndex("user_id");
    if (columnIndex0 != -1 && !cursor.isNull(columnIndex0)) {
      tModelContainer.put("userId", cursor.getString(columnIndex0));
    } else {
      tModelContainer.putDefault("user_id");
    }
    columnIndex0 = cursor.getColumnIndex("progress_data");
    if (columnIndex0 != -1 && !cursor.isNull(columnIndex0)) {
      tModelContainer.put("progressData", typeConverterListConverter.getModelValue(cursor.getString(columnIndex0)));
    } else {
      tModelContainer.putDefault("progress_data");
    }
  }

  /**
   * Matches on `_id` alone, using the long stored under "id".
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<CourseVideoProgress, ?> tModelContainer) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseVideoProgress_Table._id.eq((tModelContainer.getLngValue("id"))));
    return clause;
  }

  /**
   * Only `_id` is copied, so the returned container identifies the row by its key and carries no
   * other field.
   */
  @Override
  public final ForeignKeyContainer<CourseVideoProgress> toForeignKeyContainer(
      CourseVideoProgress model) {
    ForeignKeyContainer<CourseVideoProgress> foreignKeyContainer =
        new ForeignKeyContainer<CourseVideoProgress>(
        CourseVideoProgress.class);
    foreignKeyContainer.put(CourseVideoProgress_Table._id, model.getId());
    return foreignKeyContainer;
  }

  @Override
  public final String getTableName() {
    return "`course_video_progress`";
  }
}
