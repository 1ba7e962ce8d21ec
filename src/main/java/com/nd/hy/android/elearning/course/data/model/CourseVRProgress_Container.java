/*
 * Maps CourseVRProgress rows to and from DBFlow model containers, which hold column values keyed
 * by the model's field names ("vrId", "id", and so on) rather than by a concrete object. The
 * insert binders write only vr_id, course_id, user_id and progress_data. The full-row binders put
 * _id first and then delegate to the insert binders, so column order must stay in step with
 * CourseVRProgress_Table. progress_data is stored as a String made by one
 * ProgressData.ListConverter, which both the binders and the cursor loader use. Existence checks,
 * primary conditions and foreign-key containers all key on _id alone.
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

public final class CourseVRProgress_Container extends ModelContainerAdapter<CourseVRProgress> {

  /**
   * One converter instance serves both directions: getDBValue when binding and getModelValue when
   * loading from a cursor.
   */
  private final ProgressData.ListConverter typeConverterListConverter = new ProgressData.ListConverter();

  public CourseVRProgress_Container(DatabaseHolder holder, DatabaseDefinition definition) {
    super(definition);
    // Registers each column's Java type for container lookups; progress_data is registered as
    // ProgressData, the converted model type, not as its stored String form.
    columnMap.put("vr_id", String.class);
    columnMap.put("_id", long.class);
    columnMap.put("course_id", String.class);
    columnMap.put("user_id", String.class);
    columnMap.put("progress_data", ProgressData.class);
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
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<CourseVRProgress, ?> model) {
    // Every column follows the same rule: a null container value becomes an explicit SQL NULL
    // instead of being left out of the ContentValues.
    String vrId = model.getStringValue("vrId");
    if (vrId != null) {
      values.put(CourseVRProgress_Table.vr_id.getCursorKey(), vrId);
    } else {
      values.putNull(CourseVRProgress_Table.vr_id.getCursorKey());
    }
    String courseId = model.getStringValue("courseId");
    if (courseId != null) {
      values.put(CourseVRProgress_Table.course_id.getCursorKey(), courseId);
    } else {
      values.putNull(CourseVRProgress_Table.course_id.getCursorKey());
    }
    String userId = model.getStringValue("userId");
    if (userId != null) {
      values.put(CourseVRProgress_Table.user_id.getCursorKey(), userId);
    } else {
      values.putNull(CourseVRProgress_Table.user_id.getCursorKey());
    }
    // The stored value is the converter's String, so a null ProgressData and a null converter
    // result both end up as NULL.
    String refprogressData = typeConverterListConverter.getDBValue((ProgressData) model.getValue("progressData"));
    if (refprogressData != null) {
      values.put(CourseVRProgress_Table.progress_data.getCursorKey(), refprogressData);
    } else {
      values.putNull(CourseVRProgress_Table.progress_data.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<CourseVRProgress, ?> model) {
    // _id goes in before the shared columns, so this full set of values carries the key while
    // bindToInsertValues leaves it out.
    values.put(CourseVRProgress_Table._id.getCursorKey(), model.getLngValue("id"));
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<CourseVRProgress, ?> model, int start) {
    // Placeholders are 1-based and shifted by start: with start 0, vrId binds at 1 and
    // progressData at 4.
    String vrId = model.getStringValue("vrId");
    if (vrId != null) {
      statement.bindString(1 + start, vrId);
    } else {
      statement.bindNull(1 + start);
    }
    String courseId = model.getStringValue("courseId");
    if (courseId != null) {
      statement.bindString(2 + start, courseId);
    } else {
      statement.bindNull(2 + start);
    }
    String userId = model.getStringValue("userId");
    if (userId != null) {
      statement.bindString(3 + start, userId);
    } else {
      statement.bindNull(3 + start);
    }
    String refprogressData = typeConverterListConverter.getDBValue((ProgressData) model.getValue("progressData"));
    if (refprogressData != null) {
      statement.bindString(4 + start, refprogressData);
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<CourseVRProgress, ?> model) {
    // _id takes placeholder 1, so the remaining columns are bound with start 1 and land at 2
    // through 5.
    statement.bindLong(1, model.getLngValue("id"));
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(ModelContainer<CourseVRProgress, ?> model,
      DatabaseWrapper wrapper) {
    // An id of 0 or below short-circuits to false without a query; otherwise a COUNT filtered by
    // the _id condition decides.
    return model.getLngValue("id") > 0 && new Select(Method.count()).from(CourseVRProgress.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<CourseVRProgress, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary key is _id alone, and no other column enters the clause.
    clause.and(CourseVRProgress_Table._id.eq(model.getLngValue("id")));
    return clause;
  }

  @Override
  public final CourseVRProgress toModel(ModelContainer<CourseVRProgress, ?> container) {
    // Builds a plain CourseVRProgress from the field-keyed values; progressData must already be a
    // ProgressData, which is how loadFromCursor stores it.
    CourseVRProgress model = new CourseVRProgress();
    model.setVrId(container.getStringValue("vrId"));
    model.setId(container.getLngValue("id"));
    model.setCourseId(container.getStringValue("courseId"));
    model.setUserId(container.getStringValue("userId"));
    model.setProgressData((ProgressData) container.getValue("progressData"));
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<CourseVRProgress, ?> container) {
    // getColumnIndex returns -1 when the cursor lacks the column, so a partial projection falls
    // back to putDefault just as a SQL NULL does.
    int index_vrId = cursor.getColumnIndex("vr_id");
    if (index_vrId != -1  && !cursor.isNull(index_vrId)) {
      container.put("vrId", cursor.getString(index_vrId));
    } else {
      container.putDefault("vrId");
    }
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1  && !cursor.isNull(index_id)) {
      container.put("id", cursor.getLong(index_id));
    } else {
      container.putDefault("id");
    }
    int index_courseId = cursor.getColumnIndex("course_id");
    if (index_courseId != -1  && !cursor.isNull(index_courseId)) {
      container.put("courseId", cursor.getString(index_courseId));
    } else {
      container.putDefault("courseId");
    }
    int index_userId = cursor.getColumnIndex("user_id");
    if (index_userId != -1  && !cursor.isNull(index_userId)) {
      container.put("userId", cursor.getString(index_userId));
    } else {
      container.putDefault("userId");
    }
    int index_progressData = cursor.getColumnIndex("progress_data");
    if (index_progressData != -1  && !cursor.isNull(index_progressData)) {
      // The String column is turned back into a ProgressData here, so the container holds the
      // model type and not the raw text.
      container.put("progressData", typeConverterListConverter.getModelValue(cursor.getString(index_progressData)));
    } else {
      container.putDefault("progressData");
    }
  }

  @Override
  public final ForeignKeyContainer<CourseVRProgress> toForeignKeyContainer(
      CourseVRProgress model) {
    // Only _id is put in the container, the same key that getPrimaryConditionClause matches on.
    ForeignKeyContainer<CourseVRProgress> container = new ForeignKeyContainer<CourseVRProgress>(CourseVRProgress.class);
    container.put(CourseVRProgress_Table._id, model.getId());
    return container;
  }
}
