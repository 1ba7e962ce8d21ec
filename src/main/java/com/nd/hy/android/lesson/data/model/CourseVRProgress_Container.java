/*
 * Maps the same table as the adapter, but for ModelContainer objects, which keep field values as
 * key-value entries instead of in a CourseVRProgress instance. Values are read by field name
 * (vrId, id, courseId, userId, progressData) and written to the same column keys and statement
 * positions the adapter uses. toModel turns a container into a CourseVRProgress, loadFromCursor
 * fills a container from a query row, and toForeignKeyContainer reduces a model to its _id so
 * other tables can refer to it.
 */
package com.nd.hy.android.lesson.data.model;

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
   * Shared by the bind methods and loadFromCursor to turn ProgressData into TEXT and back.
   */
  private final ProgressData.ListConverter typeConverterListConverter;

  public CourseVRProgress_Container(DatabaseHolder holder,DatabaseDefinition databaseDefinition_) {
    super(databaseDefinition_);
    typeConverterListConverter = new ProgressData.ListConverter();
    // Records the Java type of the value for each column name; _id is the primitive long, and
    // progress_data is recorded as ProgressData rather than the TEXT it is stored as.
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
    // Values are fetched by field name, not column name: the key vrId feeds the vr_id column.
    String refvrId = model.getStringValue("vrId");
    if (refvrId != null) {
      values.put(CourseVRProgress_Table.vr_id.getCursorKey(), refvrId);
    } else {
      values.putNull(CourseVRProgress_Table.vr_id.getCursorKey());
    }
    String refcourseId = model.getStringValue("courseId");
    if (refcourseId != null) {
      values.put(CourseVRProgress_Table.course_id.getCursorKey(), refcourseId);
    } else {
      values.putNull(CourseVRProgress_Table.course_id.getCursorKey());
    }
    String refuserId = model.getStringValue("userId");
    if (refuserId != null) {
      values.put(CourseVRProgress_Table.user_id.getCursorKey(), refuserId);
    } else {
      values.putNull(CourseVRProgress_Table.user_id.getCursorKey());
    }
    // This entry goes through the converter before the null check, so NULL is written whenever
    // getDBValue returns null.
    String refprogressData = typeConverterListConverter.getDBValue((ProgressData)model.getValue("progressData"));
    if (refprogressData != null) {
      values.put(CourseVRProgress_Table.progress_data.getCursorKey(), refprogressData);
    } else {
      values.putNull(CourseVRProgress_Table.progress_data.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<CourseVRProgress, ?> model) {
    // The id entry is read as a long and placed first, then the insert bindings add the remaining
    // four columns.
    values.put(CourseVRProgress_Table._id.getCursorKey(), model.getLngValue("id"));
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<CourseVRProgress, ?> model, int start) {
    // Slots are offset from start just as in the adapter, so the same insert queries serve both
    // classes: start 0 for the four-column insert, start 1 after the id.
    String refvrId = model.getStringValue("vrId");
    if (refvrId != null) {
      statement.bindString(start + 1, refvrId);
    } else {
      statement.bindNull(start + 1);
    }
    String refcourseId = model.getStringValue("courseId");
    if (refcourseId != null) {
      statement.bindString(start + 2, refcourseId);
    } else {
      statement.bindNull(start + 2);
    }
    String refuserId = model.getStringValue("userId");
    if (refuserId != null) {
      statement.bindString(start + 3, refuserId);
    } else {
      statement.bindNull(start + 3);
    }
    String refprogressData = typeConverterListConverter.getDBValue((ProgressData)model.getValue("progressData"));
    if (refprogressData != null) {
      statement.bindString(start + 4, refprogressData);
    } else {
      statement.bindNull(start + 4);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<CourseVRProgress, ?> model) {
    // Slot 1 holds the id, and bindToInsertStatement with start 1 fills slots 2 to 5.
    statement.bindLong(1, model.getLngValue("id"));
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final boolean exists(ModelContainer<CourseVRProgress, ?> model, DatabaseWrapper wrapper) {
    // A container whose id is 0 or less counts as not stored without any query; otherwise a COUNT
    // on the _id clause decides.
    return model.getLngValue("id") > 0
    && new Select(Method.count())
    .from(CourseVRProgress.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<CourseVRProgress, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(CourseVRProgress_Table._id.eq(model.getLngValue("id")));
    return clause;
  }

  @Override
  public final CourseVRProgress toModel(ModelContainer<CourseVRProgress, ?> model) {
    // Builds a new model and passes each container entry to the matching setter; the only
    // conversion is the cast to ProgressData.
    CourseVRProgress modelClass = new CourseVRProgress();
    String refvrId = model.getStringValue("vrId");
    modelClass.setVrId(refvrId);
    modelClass.setId(model.getLngValue("id"));
    String refcourseId = model.getStringValue("courseId");
    modelClass.setCourseId(refcourseId);
    String refuserId = model.getStringValue("userId");
    modelClass.setUserId(refuserId);
    // The progressData entry is read here as the ProgressData object held by the container.
    ProgressData refprogressData = (ProgressData)model.getValue("progressData");
    modelClass.setProgressData(refprogressData);
    return modelClass;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<CourseVRProgress, ?> model) {
    // A column missing from the cursor or holding NULL leads to putDefault instead of a put.
    int indexvrId = cursor.getColumnIndex("vr_id");
    if (indexvrId != -1 && !cursor.isNull(indexvrId)) {
      // Present values are stored under the field name, so vr_id is put as vrId, the same key the
      // bind methods and toModel read.
      model.put("vrId", cursor.getString(indexvrId));
    } else {
      model.putDefault("vr_id");
    }
    int index_id = cursor.getColumnIndex("_id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.put("id", cursor.getLong(index_id));
    } else {
      model.putDefault("_id");
    }
    int indexcourseId = cursor.getColumnIndex("course_id");
    if (indexcourseId != -1 && !cursor.isNull(indexcourseId)) {
      model.put("courseId", cursor.getString(indexcourseId));
    } else {
      model.putDefault("course_id");
    }
    int indexuserId = cursor.getColumnIndex("user_id");
    if (indexuserId != -1 && !cursor.isNull(indexuserId)) {
      model.put("userId", cursor.getString(indexuserId));
    } else {
      model.putDefault("user_id");
    }
    int index_progressData = cursor.getColumnIndex("progress_data");
    if (index_progressData != -1 && !cursor.isNull(index_progressData)) {
      // The TEXT column is turned back into a ProgressData before the put, so the container holds
      // the object, not the string.
      ProgressData refprogressData = typeConverterListConverter.getModelValue(cursor.getString(index_progressData));
      model.put("progressData",refprogressData);
    } else {
      model.putDefault("progress_data");
    }
  }

  @Override
  public final ForeignKeyContainer<CourseVRProgress> toForeignKeyContainer(
      CourseVRProgress model) {
    // The foreign key container carries only _id, the single primary key column, taken from the
    // model's id.
    ForeignKeyContainer<CourseVRProgress> foreignKeyContainer = new ForeignKeyContainer<CourseVRProgress>(CourseVRProgress.class);
    foreignKeyContainer.put(CourseVRProgress_Table._id, model.getId());
    return foreignKeyContainer;
  }
}
